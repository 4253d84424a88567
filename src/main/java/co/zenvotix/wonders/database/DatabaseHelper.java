/*
 * Keeps a prebuilt SQLite database from the app assets on the device and reads quiz questions and
 * wallpaper rows from tables chosen by the default locale. The constructor runs ensureDatabase. It
 * deletes the device copy when the version saved in default shared preferences differs from
 * DATABASE_VERSION, then copies the asset in if no file is there, and the copy saves the new
 * version. onCreate and onUpgrade do nothing, so the schema and data come from the asset alone.
 * Each query method opens the readable database into the shared database field, runs raw SQL and
 * maps columns by position into Question objects or String arrays.
 */
package co.zenvotix.wonders.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import co.zenvotix.wonders.quiz.Question;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Holds the handle from the latest getReadableDatabase call; every query method overwrites it
     * before use.
     */
    private SQLiteDatabase database;
    private final Context context;
    /**
     * Serves both as the asset file name and as the database file name in the app's database
     * directory, so the copied asset is the file SQLiteOpenHelper opens.
     */
    private static final String databaseName = "WondersDB";
    /**
     * Both table names are computed once, when the class is initialised, so a locale change while
     * the process runs does not switch tables.
     */
    private static final String questionTable = getQuestionTable();
    private static final String wallpaperTable = getWallpaperTable();
    String tag;
    
    /**
     * Database version.
     */
    private static final int DATABASE_VERSION = 12; //  ***** CHANGE VERSION HERE *****
    
    public DatabaseHelper(Context context) {
        super(context, databaseName, null, DATABASE_VERSION);
        this.context = context;
        // Must run before any query opens the database, so an outdated or missing file is replaced
        // by the asset copy before SQLiteOpenHelper touches it.
        ensureDatabase();
    }
    
    /**
     * True if the database already exists.
     */
    private boolean databaseExists() {
        // getDatabasePath gives the same location SQLiteOpenHelper opens for this name, so this
        // checks for the copied asset.
        File dbFile = context.getDatabasePath(databaseName);
        return dbFile.exists();
    }

    /**
     * Returns a question table based on the system locale.
     *
     * @return a question table based on the system locale.
     */
    private static String getQuestionTable() {
        String lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        // The first matching branch wins, and unlisted languages fall back to "questions". Because
        // && binds tighter than ||, the second zh test reduces to lang equal to "zh". So zh with
        // TW gives questionsZHTW, while zh with CN, HK or no country gives questionsZHHK.
        // Norwegian and Hebrew each accept several language codes.
        if (lang.equals("de")) return "questionsDE";
        else if (lang.equals("fr")) return "questionsFR";
        else if (lang.equals("ru")) return "questionsRU";
        else if (lang.equals("es")) return "questionsES";
        else if (lang.equals("it")) return "questionsIT";
        else if (lang.equals("tr")) return "questionsTR";
        else if (lang.equals("pt")) return "questionsPT";
        else if (lang.equals("ja")) return "questionsJA";
        else if (lang.equals("nl")) return "questionsNL";
        else if (lang.equals("pl")) return "questionsPL";
        else if (lang.equals("ro")) return "questionsRO";
        else if (lang.equals("hu")) return "questionsHU";
        else if (lang.equals("ko")) return "questionsKO";
        else if (lang.equals("el")) return "questionsEL";
        else if (lang.equals("uk")) return "questionsUK";
        else if (lang.equals("fi")) return "questionsFI";
        else if (lang.equals("sv")) return "questionsSV";
        else if (lang.equals("da")) return "questionsDA";
        else if (lang.equals("no") || lang.equals("nb") || lang.equals("nn")) return "questionsNO";
        else if (lang.equals("he") || lang.equals("iw")) return "questionsHE";
        else if (lang.equals("sk")) return "questionsSK";
        else if (lang.equals("cs")) return "questionsCS";
        else if (lang.equals("vi")) return "questionsVI";
        else if (lang.equals("zh") && country.equals("TW")) return "questionsZHTW";
        else if (lang.equals("zh") && country.equals("HK") || lang.equals("zh")) return "questionsZHHK";
        else if (lang.equals("bg")) return "questionsBG";
        else if (lang.equals("ar")) return "questionsAR";
        else return "questions";
    }
    
    /**
     * Returns a wallpaper table based on the system locale.
     *
     * @return a wallpaper table based on the system locale.
     */
    private static String getWallpaperTable() {
        String lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        
        // Mirrors the question-table mapping branch for branch; both lists must change together or
        // questions and wallpapers would come from different languages.
        if (lang.equals("de")) return "wallpapersDE";
        else if (lang.equals("fr")) return "wallpapersFR";
        else if (lang.equals("ru")) return "wallpapersRU";
        else if (lang.equals("es")) return "wallpapersES";
        else if (lang.equals("it")) return "wallpapersIT";
        else if (lang.equals("tr")) return "wallpapersTR";
        else if (lang.equals("pt")) return "wallpapersPT";
        else if (lang.equals("ja")) return "wallpapersJA";
        else if (lang.equals("nl")) return "wallpapersNL";
        else if (lang.equals("pl")) return "wallpapersPL";
        else if (lang.equals("ro")) return "wallpapersRO";
        else if (lang.equals("hu")) return "wallpapersHU";
        else if (lang.equals("ko")) return "wallpapersKO";
        else if (lang.equals("el")) return "wallpapersEL";
        else if (lang.equals("uk")) return "wallpapersUK";
        else if (lang.equals("fi")) return "wallpapersFI";
        else if (lang.equals("sv")) return "wallpapersSV";
        else if (lang.equals("da")) return "wallpapersDA";
        else if (lang.equals("no") || lang.equals("nb") || lang.equals("nn")) return "wallpapersNO";
        else if (lang.equals("he") || lang.equals("iw")) return "wallpapersHE";
        else if (lang.equals("sk")) return "wallpapersSK";
        else if (lang.equals("cs")) return "wallpapersCS";
        else if (lang.equals("vi")) return "wallpapersVI";
        else if (lang.equals("zh") && country.equals("TW")) return "wallpapersZHTW";
        else if (lang.equals("zh") && country.equals("HK") || lang.equals("zh")) return "wallpapersZHHK";
        else if (lang.equals("bg")) return "wallpapersBG";
        else if (lang.equals("ar")) return "wallpapersAR";
        else return "wallpapers";
    }
    
    /**
     * Get a list of random questions for a specific level
     *
     * @param level, the difficulty level
     * @param numberOfQuestions, the number of questions you want to return
     * @return a list of questions
     */
    public List<Question> loadRandomQuestions(int level, int numberOfQuestions) {
        List<Question> questions = new ArrayList<Question>();
        
        Question question = null;
        
        database = this.getReadableDatabase();
        
        // Both values are ints joined into the SQL. ORDER BY RANDOM() LIMIT n picks up to n
        // distinct rows of that level in random order, so fewer come back when the level has fewer
        // rows. SQLite treats a negative LIMIT as no limit.
        Cursor cursor = database.rawQuery("SELECT * FROM " + questionTable + " WHERE LEVEL="+
                level +" ORDER BY RANDOM() LIMIT " +numberOfQuestions, null
        );
        
        while (cursor.moveToNext())
        {
            question = new Question();
            // Columns are read by index. Column 0 is skipped, and columns 1 to 5 fill the question
            // text, three options and the answer, so reordering the asset table's columns would
            // swap these fields.
            question.setQuestion(cursor.getString(1));
            question.setOptionA(cursor.getString(2));
            question.setOptionB(cursor.getString(3));
            question.setOptionC(cursor.getString(4));
            question.setAnswer(cursor.getString(5));
            
            questions.add(question);
        }
        // With no matching rows the loop never runs and an empty list is returned.
        cursor.close();
        
        return questions;
    }
    
    public void ensureDatabase() {
        if (databaseExists()) {
            // Compare the stored database version with the current one and delete
            // an outdated database file so that it gets copied again from the assets.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Defaults to 1 when the key is absent, so an existing file with no saved version is
            // treated as outdated and replaced.
            final int userDbVer = prefs.getInt("db_ver", 1);
            
            // Any difference triggers a refresh, including a saved version higher than the current
            // one.
            if (DATABASE_VERSION != userDbVer) {
                // copyDatabaseFromAssets() stores the version number after copying.
                boolean deleted = context.getDatabasePath(databaseName).delete();

                // If deletion fails the old file stays, the check below skips the copy, and db_ver
                // is left unchanged, so the next construction tries the replacement again.
                if (!deleted) {
                    Log.w(tag, "Unable to update database");
                }
            }
        }
        
        // Make sure the database exists
        if (!databaseExists()) {
            copyDatabaseFromAssets();
        }
    }
    
    /**
     * With the asset copy missing, opening makes an empty database and this leaves it without
     * tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    
    /**
     * Version changes are handled by replacing the whole file in ensureDatabase, so there is
     * nothing to migrate here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
    public String[][] searchLabels(String searchString) {
        try {
            String[][] result = null;
            database = this.getReadableDatabase();
            String query = "SELECT * FROM " + wallpaperTable
                    + " WHERE (LABEL LIKE ? OR LABEL2 LIKE ?)";
            // The term is bound as a parameter and wrapped in % for a substring match. For
            // example, "tower" matches any LABEL or LABEL2 containing it. A % or _ typed by the
            // user still acts as a LIKE wildcard.
            String pattern = "%" + searchString + "%";

            Cursor cursor = database.rawQuery(query, new String[] {pattern, pattern});

            // With no matching rows result stays null, so callers get null both for no match and
            // for any exception.
            if (cursor != null && cursor.moveToFirst()) {
                // Each row is as wide as the table, but only slots 0 to 5 are filled, from columns
                // 0, 4, 6, 7, 8 and 9. The rest stay null, and a table with fewer than ten columns
                // throws and yields null.
                result = new String[cursor.getCount()][cursor.getColumnCount()];
                int i = 0;
                do {
                    result[i][0] = cursor.getString(0);
                    result[i][1] = cursor.getString(4);
                    result[i][2] = cursor.getString(6);
                    result[i][3] = cursor.getString(7);
                    result[i][4] = cursor.getString(8);
                    result[i][5] = cursor.getString(9);
                    i++;
                } while (cursor.moveToNext());
            }
            
            cursor.close();
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public void copyDatabaseFromAssets() {
        // On a fresh install the database directory may not exist yet, because no database has
        // been opened, hence the mkdir below.
        String dbPath = this.context.getDatabasePath(databaseName).getParent();
        String dbFile = this.context.getDatabasePath(databaseName).getPath();
        File dbDir = new File(dbPath);
        if (!dbDir.exists()) {
            // mkdir creates only the last directory level; on failure nothing is copied and no
            // version is saved.
            if (!dbDir.mkdir()) {
                Log.w(tag, "Unable to create database directory");
                return;
            }
        }
        
        InputStream is = null;
        OutputStream os = null;
        
        try {
            is = this.context.getAssets().open(databaseName);
            // Creates or truncates the target file, so a leftover partial file is overwritten.
            os = new FileOutputStream(dbFile);
            byte[] buffer = new byte[1024];
            int length;
            
            // Copies in 1024-byte chunks until read signals end of stream.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            
            os.flush();
            
            // Store the current database version
            SharedPreferences.Editor edit = PreferenceManager
                    .getDefaultSharedPreferences(context)
                    .edit();
            // The version is saved only after the whole asset was written and flushed, so an
            // interrupted copy never marks the file current.
            edit.putInt("db_ver", DATABASE_VERSION);
            // commit writes synchronously, so the saved version is on disk before the constructor
            // returns.
            edit.commit();
        } catch (IOException e) {
            // On an I/O error the partial file is removed so that this run does not open it.
            e.printStackTrace();
            // Removing the partial file makes databaseExists false, so the next construction
            // retries the copy.
            new File(dbFile).delete();
        } finally {
            // Close the streams
            if (is != null) {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close.
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public String[][] getWallpapersByGroup(String groupNumber) {
        try {
            String[][] result = null;
            database = this.getReadableDatabase();
            // groupNumber is joined straight into the SQL rather than bound, so it must be a plain
            // number.
            String query = "SELECT * FROM " + wallpaperTable + " WHERE GROUPNUMBER=" + groupNumber;

            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Uses the same six-column layout as searchLabels, so callers can read both
                // results alike; null again means no rows or an error.
                result = new String[cursor.getCount()][cursor.getColumnCount()];
                int i = 0;
                do {
                    result[i][0] = cursor.getString(0);
                    result[i][1] = cursor.getString(4);
                    result[i][2] = cursor.getString(6);
                    result[i][3] = cursor.getString(7);
                    result[i][4] = cursor.getString(8);
                    result[i][5] = cursor.getString(9);
                    i++;
                } while (cursor.moveToNext());
            }

            cursor.close();
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public String[][] getIconItems() {
        try {
            String[][] result = null;
            database = this.getReadableDatabase();
            // Only ICON values 1 to 6 are returned, in ascending ICON order; rows with other or
            // null ICON values are left out.
            String query = "SELECT * FROM " + wallpaperTable
                    + " WHERE ICON=1 OR ICON=2 OR ICON=3 OR ICON=4 OR ICON=5 OR ICON=6 ORDER BY ICON";

            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Fills four slots from columns 0, 1, 3 and 5, a different layout from the other
                // two wallpaper queries; other slots stay null.
                result = new String[cursor.getCount()][cursor.getColumnCount()];
                int i = 0;
                do {
                    result[i][0] = cursor.getString(0);
                    result[i][1] = cursor.getString(1);
                    result[i][2] = cursor.getString(3);
                    result[i][3] = cursor.getString(5);
                    i++;
                } while (cursor.moveToNext());
            }

            cursor.close();
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
