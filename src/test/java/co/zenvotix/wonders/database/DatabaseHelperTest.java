/*
 * Checks when the helper keeps the database copy it opens and when it replaces it. The test has
 * one shared order: first build the helper to create the copy and store version 12. Then delete
 * rows directly and reopen to see the copy kept. Last, store another version and reopen to see the
 * rows restored.
 */
package co.zenvotix.wonders.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the copied database is replaced from the asset only when the stored version differs. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void otherStoredVersionReplacesTheCopiedDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        // Constructing and closing the helper is what creates the copy and stores the version read
        // on the next line.
        new DatabaseHelper(context).close();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals(12, prefs.getInt("db_ver", 0));

        SQLiteDatabase copy = SQLiteDatabase.openDatabase(context.getDatabasePath("WondersDB").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // Removing every level-3 row makes it visible whether a later open kept this copy or
        // replaced it.
        copy.delete("questions", "LEVEL = ?", new String[] {"3"});
        copy.close();
        DatabaseHelper current = new DatabaseHelper(context);
        // The stored version still matches, so the edited copy is kept and no level-3 questions
        // come back.
        assertEquals(0, current.loadRandomQuestions(3, 20).size());
        current.close();

        // commit rather than apply, so the write is finished before the next helper reads it.
        prefs.edit().putInt("db_ver", 11).commit();
        DatabaseHelper updated = new DatabaseHelper(context);
        // Twenty level-3 rows again show the copy was replaced after the version mismatch.
        assertEquals(20, updated.loadRandomQuestions(3, 20).size());
        updated.close();
        assertEquals(12, prefs.getInt("db_ver", 0));
    }
}
