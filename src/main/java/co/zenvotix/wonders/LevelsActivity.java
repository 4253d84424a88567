/*
 * Lets the player pick one of ten quiz levels, each shown as a button labeled with its level
 * number and stored high score, and hands a prepared quiz to the question screen. onCreate reads
 * ten per-level high scores from separate preference files, formats them for the device locale and
 * writes them into the button texts. A level tap records the level in preferences, loads random
 * questions for that level from the database, sized by the round-count setting, and stores them in
 * a QuizSession on the application object. It then starts the question screen and finishes this
 * one. The options menu moves to other screens or, for a signed-in player, opens the Play Games
 * achievements or leaderboard screens.
 */
package co.zenvotix.wonders;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import co.zenvotix.wonders.database.DatabaseHelper;
import co.zenvotix.wonders.quiz.Question;
import co.zenvotix.wonders.quiz.QuizSession;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.NumberFormat;
import java.util.List;

public class LevelsActivity extends AppCompatActivity implements View.OnClickListener {
/**
 * Level chosen by the last button tap, 1 to 10; loadQuestions reads it, so onClick must set it
 * before calling that method. It stays 0 until a level is tapped.
 */
int selectedLevel;
/**
 * High scores of levels 1 to 10 in order, read in onCreate from their own preference files; a
 * level with nothing stored gets 0.
 */
int highScore1;
int highScore2;
int highScore3;
int highScore4;
int highScore5;
int highScore6;
int highScore7;
int highScore8;
int highScore9;
int highScore10;
int createdFlag;

/**
 * Level buttons 1 to 10, bound in onCreate; onClick tells taps apart by view id, and uses these
 * fields only to re-tint the tapped button.
 */
Button levelButton1,levelButton2,levelButton3,levelButton4,levelButton5,levelButton6,levelButton7,levelButton8,levelButton9,levelButton10;
/**
 * Locale-formatted high scores shown on the buttons, built from highScore1 to highScore10 in
 * onCreate.
 */
String highScoreText1, highScoreText2, highScoreText3, highScoreText4,highScoreText5,highScoreText6,highScoreText7,highScoreText8,
highScoreText9, highScoreText10;
/**
 * Locale-formatted level numbers 1 to 10, so the digits follow the default locale's number format
 * rather than plain int concatenation.
 */
String levelNumberText1, levelNumberText2, levelNumberText3, levelNumberText4,levelNumberText5,levelNumberText6,levelNumberText7,
levelNumberText8,levelNumberText9,levelNumberText10;
String levelLabel, highScoreLabel;
/**
 * Hex color strings for Color.parseColor; they are assigned in onCreate, which runs before any tap
 * can reach onClick.
 */
String highlightColor, paleColor;
/**
 * Intent for the next screen, shared by onClick and onOptionsItemSelected; each path assigns it
 * before starting it.
 */
Intent nextIntent;
    /**
     * One request code shared by the achievements and leaderboard screens, so a returned result
     * carries the same code for both.
     */
    final int gamesRequestCode = 7001;

/**
 * Builds the question list for selectedLevel: the count comes from readRoundCount, DatabaseHelper
 * picks that many random questions for the level, and the helper is closed before returning. With
 * the default of 20 rounds and level 3, it asks for 20 questions of level 3.
 */
private List<Question> loadQuestions() {
    final int total = readRoundCount();
    DatabaseHelper dbHelper = new DatabaseHelper(this);
    List<Question> questions = dbHelper.loadRandomQuestions(selectedLevel, total);
    // The single query has already produced the list, so the helper is closed at once and holds no
    // database handle afterwards.
    dbHelper.close();
    return questions;
}

/**
 * Number of quiz rounds from the "SETTINGS" preferences under "NUM_ROUNDS", falling back to 20
 * when the key was never written. onClick uses it twice: for the question count and for the
 * session total.
 */
private int readRoundCount() {
    final SharedPreferences pref = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    return pref.getInt("NUM_ROUNDS", 20);
}

/**
 * True when Google Sign-In reports a last signed-in account on this device; the menu handlers
 * check it first because both Play Games screens are opened with that account.
 */
private boolean isSignedIn() {
    return GoogleSignIn.getLastSignedInAccount(this) != null;
}
    /**
     * Asks the Play Games leaderboards client for the screen of the leaderboard whose id is in
     * R.string.leaderboard_high_scores. The request is asynchronous, and only a success listener
     * is attached, so the screen opens only when the task succeeds.
     */
    private void showLeaderboard() {
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        Games
                .getLeaderboardsClient(this, signedInAccount)
                .getLeaderboardIntent(getString(R.string.leaderboard_high_scores))
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        // The success callback runs on the main thread, where starting an activity
                        // is allowed; the request code is gamesRequestCode.
                        startActivityForResult(intent, gamesRequestCode);
                    }
                });
    }
    /**
     * Same flow as showLeaderboard, but it fetches the achievements screen intent for the last
     * signed-in account and starts it on success.
     */
    private void showAchievements() {
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        Games
                .getAchievementsClient(this, signedInAccount)
                .getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, gamesRequestCode);
                    }
                });
    }

// A method that displays any given message in an Alert Dialog
public void showMessage(String message) {
    // The dialog is created first and filled afterwards, titled with the app name. Its single
    // neutral OK button only dismisses it, so the player stays on this screen.
    AlertDialog messageDialog = new AlertDialog.Builder(this).create();
    messageDialog.setTitle(R.string.app_name);
    messageDialog.setMessage(message);
    messageDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"OK",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
    messageDialog.show();
}

@Override
public void onBackPressed() {
    // super.onBackPressed finishes this activity; the transition override must follow it so that
    // it applies to this exit.
    super.onBackPressed();
    // Overriding transition so that returning to home screen looks smoother
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
}

// Launch Questions activity when the player selects a level
@Override
public void onClick(View v) {
	// Every level case runs the same steps: record the level, darken the tapped button, persist
	// the level, build a QuizSession from freshly loaded questions and register it on the
	// application, then choose QuestionActivity as the next screen.
	switch (v.getId()) {
        case R.id.level1Btn:
            selectedLevel = 1;
            // DARKEN keeps the darker of the filter color and the background in each channel, so
            // the tapped button changes before the screen switches. Levels 1 to 3 use
            // highlightColor here, and levels 4 to 10 use paleColor.
            levelButton1.getBackground().setColorFilter(Color.parseColor(highlightColor), PorterDuff.Mode.DARKEN);
            // When the player selects a level, save it into shared preferences
            SharedPreferences.Editor editor1 = getSharedPreferences("LEVEL",
                    Context.MODE_PRIVATE).edit();
            // commit writes synchronously, so the level is on disk before the question screen is
            // started below.
            editor1.putInt("LEVEL", selectedLevel);
            editor1.commit();
            // selectedLevel was set just above, so the query targets the tapped level.
            final List<Question> questions1 = loadQuestions();
            final QuizSession session1 = new QuizSession();
            session1.setQuestions(questions1);
            // The total is read again from the same setting, so it equals the count loadQuestions
            // asked for unless the setting changes between the two reads.
            session1.setTotal(readRoundCount());

            // The session is kept on the application object, so it outlives this activity, which
            // finishes below; the Intent itself carries no questions. A later tap replaces the
            // stored session.
            WondersApplication app1 = (WondersApplication) getApplication();
            app1.setQuizSession(session1);

            nextIntent = new Intent(this, QuestionActivity.class);
            break;
        case R.id.level2Btn:
            selectedLevel = 2;
            levelButton2.getBackground().setColorFilter(Color.parseColor(highlightColor), PorterDuff.Mode.DARKEN);
            // When the player selects a level, save it into shared preferences
            SharedPreferences.Editor editor2 = getSharedPreferences("LEVEL",
                    Context.MODE_PRIVATE).edit();
            editor2.putInt("LEVEL", selectedLevel);
            editor2.commit();
            final List<Question> questions2 = loadQuestions();
            final QuizSession session2 = new QuizSession();
            session2.setQuestions(questions2);
            session2.setTotal(readRoundCount());

            WondersApplication app2 = (WondersApplication) getApplication();
            app2.setQuizSession(session2);

            nextIntent = new Intent(this, QuestionActivity.class);
            break;
        case R.id.level3Btn:
            selectedLevel = 3;
            levelButton3.getBackground().setColorFilter(Color.parseColor(highlightColor), PorterDuff.Mode.DARKEN);
            // When the player selects a level, save it into shared preferences
            SharedPreferences.Editor editor3 = getSharedPreferences("LEVEL",
                    Context.MODE_PRIVATE).edit();
            editor3.putInt("LEVEL", selectedLevel);
            editor3.commit();
            final List<Question> questions3 = loadQuestions();
            final QuizSession session3 = new QuizSession();
            session3.setQuestions(questions3);
            session3.setTotal(readRoundCount());

            WondersApplication app3 = (WondersApplication) getApplication();
            app3.setQuizSession(session3);

            nextIntent = new Intent(this, QuestionActivity.class);
            break;
        case R.id.level4Btn:
            selectedLevel = 4;
            // From level 4 on, the tapped button is darkened with paleColor instead of
            // highlightColor.
            levelButton4.getBackground().setColorFilter(Color.parseColor(paleColor), PorterDuff.Mode.DARKEN);
            // When the player selects a level, save it into shared preferences
            SharedPreferences.Editor editor4 = getSharedPreferences("LEVEL",
                    Context.MODE_PRIVATE).edit();
            editor4.putInt("LEVEL", selectedLevel);
            editor4.commit();
            final List<Question> questions4 = loadQuestions();
            final QuizSession session4 = new QuizSession();
            session4.setQuestions(questions4);
            session4.setTotal(readRoundCount());

            WondersApplication app4 = (WondersApplication) getApplication();
            app4.setQuizSession(session4);

            nextIntent = new Intent(this, QuestionActivity.class);
            break;
        case R.id.level5Btn:
            selectedLevel = 5;
            levelButton5.getBackground().setColorFilter(Color.parseColor(paleColor), PorterDuff.Mode.DARKEN);
            // When the player selects a level, save it into shared preferences
            SharedPreferences.Editor editor5 = getSharedPreferences("LEVEL",
                    Context.MODE_PRIVATE).edit();
            editor5.putInt("LEVEL", selectedLevel);
            editor5.commit();
            final List<Question> questions5 = loadQuestions();
            final QuizSession session5 = new QuizSession();
            session5.setQuestions(questions5);
            session5.setTotal(readRoundCount());

            WondersApplication app5 = (WondersApplication) getApplication();
            app5.setQuizSession(session5);

            nextIntent = new Intent(this, QuestionActivity.class);
            break;
        case R.id.level6Btn:
            selectedLevel = 6;
            levelButton6.getBackground().setColorFilter(Color.parseColor(paleColor), PorterDuff.Mode.DARKEN);
            // When the player selects a level, save it into shared preferences
            SharedPreferences.Editor editor6 = getSharedPreferences("LEVEL",
                    Context.MODE_PRIVATE).edit();
            editor6.putInt("LEVEL", selectedLevel);
            editor6.commit();
            final List<Question> questions6 = loadQuestions();
            final QuizSession session6 = new QuizSession();
            session6.setQuestions(questions6);
            session6.setTotal(readRoundCount());

            WondersApplication app6 = (WondersApplication) getApplication();
            app6.setQuizSession(session6);

            nextIntent = new Intent(this, QuestionActivity.class);
            break;
        case R.id.level7Btn:
            selectedLevel = 7;
            levelButton7.getBackground().setColorFilter(Color.parseColor(paleColor), PorterDuff.Mode.DARKEN);
            // When the player selects a level, save it into shared preferences
            SharedPreferences.Editor editor7 = getSharedPreferences("LEVEL",
                    Context.MODE_PRIVATE).edit();
            editor7.putInt("LEVEL", selectedLevel);
            editor7.commit();
            final List<Question> questions7 = loadQuestions();
            final QuizSession session7 = new QuizSession();
            session7.setQuestions(questions7);
            session7.setTotal(readRoundCount());

            WondersApplication app7 = (WondersApplication) getApplication();
            app7.setQuizSession(session7);

            nextIntent = new Intent(this, QuestionActivity.class);
            break;
        case R.id.level8Btn:
            selectedLevel = 8;
            levelButton8.getBackground().setColorFilter(Color.parseColor(paleColor), PorterDuff.Mode.DARKEN);
            // When the player selects a level, save it into shared preferences
            SharedPreferences.Editor editor8 = getSharedPreferences("LEVEL",
                    Context.MODE_PRIVATE).edit();
            editor8.putInt("LEVEL", selectedLevel);
            editor8.commit();
            final List<Question> questions8 = loadQuestions();
            final QuizSession session8 = new QuizSession();
            session8.setQuestions(questions8);
            session8.setTotal(readRoundCount());

            WondersApplication app8 = (WondersApplication) getApplication();
            app8.setQuizSession(session8);

            nextIntent = new Intent(this, QuestionActivity.class);
            break;
        case R.id.level9Btn:
            selectedLevel = 9;
            levelButton9.getBackground().setColorFilter(Color.parseColor(paleColor), PorterDuff.Mode.DARKEN);
            // When the player selects a level, save it into shared preferences
            SharedPreferences.Editor editor9 = getSharedPreferences("LEVEL",
                    Context.MODE_PRIVATE).edit();
            editor9.putInt("LEVEL", selectedLevel);
            editor9.commit();
            final List<Question> questions9 = loadQuestions();
            final QuizSession session9 = new QuizSession();
            session9.setQuestions(questions9);
            session9.setTotal(readRoundCount());

            WondersApplication app9 = (WondersApplication) getApplication();
            app9.setQuizSession(session9);

            nextIntent = new Intent(this, QuestionActivity.class);
            break;
        case R.id.level10Btn:
            selectedLevel = 10;
            levelButton10.getBackground().setColorFilter(Color.parseColor(paleColor), PorterDuff.Mode.DARKEN);
            // When the player selects a level, save it into shared preferences
            SharedPreferences.Editor editor10 = getSharedPreferences("LEVEL",
                    Context.MODE_PRIVATE).edit();
            editor10.putInt("LEVEL", selectedLevel);
            editor10.commit();
            final List<Question> questions10 = loadQuestions();
            final QuizSession session10 = new QuizSession();
            session10.setQuestions(questions10);
            session10.setTotal(readRoundCount());

            WondersApplication app10 = (WondersApplication) getApplication();
            app10.setQuizSession(session10);

            nextIntent = new Intent(this, QuestionActivity.class);
            break;
        // Views other than the ten level buttons return here, so nextIntent keeps any earlier
        // value and nothing is started.
        default:
            return;
	}
        // Request code 500 is used for every navigation from this screen. finish removes this
        // screen, so leaving the question screen does not come back to this instance.
        startActivityForResult(nextIntent, 500);
   		finish();
   		// Called right after the start and finish, so the slide-in-from-right animation replaces
   		// the default one for this switch.
   		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
}

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	System.gc();

	// Fullscreen is requested before setContentView, hiding the status bar for this screen.
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	createdFlag = 1;
	setContentView(R.layout.levels);

    this.setTitle(R.string.Play);

    // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which finishes this
    // screen.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Each level's high score is kept in its own preferences file
	final SharedPreferences highScorePrefs1 = getSharedPreferences("HIGHSCORE11", Context.MODE_PRIVATE);
    final SharedPreferences highScorePrefs2 = getSharedPreferences("HIGHSCORE12", Context.MODE_PRIVATE);
    final SharedPreferences highScorePrefs3 = getSharedPreferences("HIGHSCORE13", Context.MODE_PRIVATE);
    final SharedPreferences highScorePrefs4 = getSharedPreferences("HIGHSCORE14", Context.MODE_PRIVATE);
    final SharedPreferences highScorePrefs5 = getSharedPreferences("HIGHSCORE15", Context.MODE_PRIVATE);
    final SharedPreferences highScorePrefs6 = getSharedPreferences("HIGHSCORE16", Context.MODE_PRIVATE);
    final SharedPreferences highScorePrefs7 = getSharedPreferences("HIGHSCORE17", Context.MODE_PRIVATE);
    final SharedPreferences highScorePrefs8 = getSharedPreferences("HIGHSCORE18", Context.MODE_PRIVATE);
    final SharedPreferences highScorePrefs9 = getSharedPreferences("HIGHSCORE19", Context.MODE_PRIVATE);
    // Levels 1 to 9 use the names "HIGHSCORE11" to "HIGHSCORE19", and level 10 uses "HIGHSCORE10".
    // Each key read below matches its file name, and whatever saves the scores has to use the same
    // pair for them to appear here.
    final SharedPreferences highScorePrefs10 = getSharedPreferences("HIGHSCORE10", Context.MODE_PRIVATE);

    // Read the stored high score of each level
    highScore1 = highScorePrefs1.getInt("HIGHSCORE11", 0);
    // getInt throws ClassCastException if a key holds a non-int value; the default 0 shows for a
    // level that was never scored.
    highScore2 = highScorePrefs2.getInt("HIGHSCORE12", 0);
    highScore3 = highScorePrefs3.getInt("HIGHSCORE13", 0);
    highScore4 = highScorePrefs4.getInt("HIGHSCORE14", 0);
    highScore5 = highScorePrefs5.getInt("HIGHSCORE15", 0);
    highScore6 = highScorePrefs6.getInt("HIGHSCORE16", 0);
    highScore7 = highScorePrefs7.getInt("HIGHSCORE17", 0);
    highScore8 = highScorePrefs8.getInt("HIGHSCORE18", 0);
    highScore9 = highScorePrefs9.getInt("HIGHSCORE19", 0);
    highScore10 = highScorePrefs10.getInt("HIGHSCORE10", 0);

    // Colors used for the level buttons
    highlightColor="#E2B31D";
    // parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException otherwise,
    // so edits to these strings must keep that form.
    paleColor="#ECECFB";

    // The levels layout must contain all ten ids, or findViewById returns null and the listener
    // call throws; every button sends its taps to this activity's onClick.
    levelButton1 = (Button) findViewById(R.id.level1Btn);
    levelButton1.setOnClickListener(this);
    levelButton2 = (Button) findViewById(R.id.level2Btn);
    levelButton2.setOnClickListener(this);
    levelButton3 = (Button) findViewById(R.id.level3Btn);
    levelButton3.setOnClickListener(this);
    levelButton4 = (Button) findViewById(R.id.level4Btn);
    levelButton4.setOnClickListener(this);
    levelButton5 = (Button) findViewById(R.id.level5Btn);
    levelButton5.setOnClickListener(this);
    levelButton6 = (Button) findViewById(R.id.level6Btn);
    levelButton6.setOnClickListener(this);
    levelButton7 = (Button) findViewById(R.id.level7Btn);
    levelButton7.setOnClickListener(this);
    levelButton8 = (Button) findViewById(R.id.level8Btn);
    levelButton8.setOnClickListener(this);
    levelButton9 = (Button) findViewById(R.id.level9Btn);
    levelButton9.setOnClickListener(this);
    levelButton10 = (Button) findViewById(R.id.level10Btn);
    levelButton10.setOnClickListener(this);

    /*
     Set the high score text that will appear for each level by converting the integers representing highest scores in those
     levels to strings using NumberFormat
   */
    highScoreText1 = NumberFormat.getIntegerInstance().format(highScore1);
    // getIntegerInstance uses the default locale, so a score of 12345 reads "12,345" in an English
    // locale and "12.345" in a German one.
    highScoreText2 = NumberFormat.getIntegerInstance().format(highScore2);
    highScoreText3 = NumberFormat.getIntegerInstance().format(highScore3);
    highScoreText4 = NumberFormat.getIntegerInstance().format(highScore4);
    highScoreText5 = NumberFormat.getIntegerInstance().format(highScore5);
    highScoreText6 = NumberFormat.getIntegerInstance().format(highScore6);
    highScoreText7 = NumberFormat.getIntegerInstance().format(highScore7);
    highScoreText8 = NumberFormat.getIntegerInstance().format(highScore8);
    highScoreText9 = NumberFormat.getIntegerInstance().format(highScore9);
    highScoreText10 = NumberFormat.getIntegerInstance().format(highScore10);

    // Tint every level button with the highlight color
    levelButton1.getBackground().setColorFilter(Color.parseColor(highlightColor), PorterDuff.Mode.SRC);
    // SRC mode replaces the background pixels with the flat color, so all ten buttons start the
    // same; onClick later sets a DARKEN filter on the tapped button in place of this one.
    levelButton2.getBackground().setColorFilter(Color.parseColor(highlightColor), PorterDuff.Mode.SRC);
    levelButton3.getBackground().setColorFilter(Color.parseColor(highlightColor), PorterDuff.Mode.SRC);
    levelButton4.getBackground().setColorFilter(Color.parseColor(highlightColor), PorterDuff.Mode.SRC);
    levelButton5.getBackground().setColorFilter(Color.parseColor(highlightColor), PorterDuff.Mode.SRC);
    levelButton6.getBackground().setColorFilter(Color.parseColor(highlightColor), PorterDuff.Mode.SRC);
    levelButton7.getBackground().setColorFilter(Color.parseColor(highlightColor), PorterDuff.Mode.SRC);
    levelButton8.getBackground().setColorFilter(Color.parseColor(highlightColor), PorterDuff.Mode.SRC);
    levelButton9.getBackground().setColorFilter(Color.parseColor(highlightColor), PorterDuff.Mode.SRC);
    levelButton10.getBackground().setColorFilter(Color.parseColor(highlightColor), PorterDuff.Mode.SRC);

    /*
     Set the text "Level" and "High Score" separately from the numbers and scores
   */
    levelLabel = getString(R.string.Level);
    highScoreLabel = getString(R.string.HighScore);

    // Level numbers pass through the same locale formatter as the scores, so both use the same
    // digits and grouping.
    levelNumberText1 = NumberFormat.getIntegerInstance().format(1);
    levelNumberText2 = NumberFormat.getIntegerInstance().format(2);
    levelNumberText3 = NumberFormat.getIntegerInstance().format(3);
    levelNumberText4 = NumberFormat.getIntegerInstance().format(4);
    levelNumberText5 = NumberFormat.getIntegerInstance().format(5);
    levelNumberText6 = NumberFormat.getIntegerInstance().format(6);
    levelNumberText7 = NumberFormat.getIntegerInstance().format(7);
    levelNumberText8 = NumberFormat.getIntegerInstance().format(8);
    levelNumberText9 = NumberFormat.getIntegerInstance().format(9);
    levelNumberText10 = NumberFormat.getIntegerInstance().format(10);

    // Each label has five lines: an empty line, the Level string and number, another empty line,
    // the HighScore string, then the score. For level 3 with 1250 points in an English locale, the
    // last line reads "1,250".
    levelButton1.setText("\n" + levelLabel + " " + levelNumberText1 + "\n\n" + highScoreLabel + "\n" + highScoreText1);
    levelButton2.setText("\n" + levelLabel + " " + levelNumberText2 + "\n\n" + highScoreLabel + "\n" + highScoreText2);
    levelButton3.setText("\n" + levelLabel + " " + levelNumberText3 + "\n\n" + highScoreLabel + "\n" + highScoreText3);
    levelButton4.setText("\n" + levelLabel + " " + levelNumberText4 + "\n\n" + highScoreLabel + "\n" + highScoreText4);
    levelButton5.setText("\n" + levelLabel + " " + levelNumberText5 + "\n\n" + highScoreLabel + "\n" + highScoreText5);
    levelButton6.setText("\n" + levelLabel + " " + levelNumberText6 + "\n\n" + highScoreLabel + "\n" + highScoreText6);
    levelButton7.setText("\n" + levelLabel + " " + levelNumberText7 + "\n\n" + highScoreLabel + "\n" + highScoreText7);
    levelButton8.setText("\n" + levelLabel + " " + levelNumberText8 + "\n\n" + highScoreLabel + "\n" + highScoreText8);
    levelButton9.setText("\n" + levelLabel + " " + levelNumberText9 + "\n\n" + highScoreLabel + "\n" + highScoreText9);
    levelButton10.setText("\n" + levelLabel + " " + levelNumberText10 + "\n\n" + highScoreLabel + "\n" + highScoreText10);
	}

// Inflate the Activity's optionsmenu, regardless of whether the action bar is present or not
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.other_menu_p, menu);
	// Returning true lets the inflated menu be shown.
	return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()){
	case R.id.play:
		// Play restarts this same screen. A new LevelsActivity is started with CLEAR_TOP and this
		// instance finishes, so onCreate reads the high scores again.
		nextIntent = new Intent(this, LevelsActivity.class);
		/* Make sure that when returning from this activity to another activity, 
		 * that activity is brought to the top of the activity stack
		*/
		nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivityForResult(nextIntent, 500);
		finish();
		// Overriding transition so that opening and closing this activity looks smoother
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left );
		return true;
		// Both Play Games entries need a signed-in account; without one, a dialog with the
		// matching string resource appears and no Games screen opens.
		case R.id.achievements:
            if (isSignedIn()) {
                showAchievements();
            } else {
                showMessage(getString(R.string.achievements_not_available));
            }

        return true;
        case R.id.leaderboard:
            if (isSignedIn()) {
                showLeaderboard();
            } else {
                showMessage(getString(R.string.leaderboards_not_available));
            }
        return true;
        case R.id.wallpapers:
		// Wallpapers and settings use the same steps as play: CLEAR_TOP, request code 500, finish,
		// then the forward slide.
		nextIntent = new Intent(this, WallpapersActivity.class);
		nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivityForResult(nextIntent, 500);
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left );
		return true;
	case R.id.settings:
		nextIntent = new Intent(this, SettingsActivity.class);
		nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivityForResult(nextIntent, 500);
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left );
		return true;
	// Reached through the up arrow enabled in onCreate; it only finishes, using the same reverse
	// slide as Back.
	case android.R.id.home:
		finish();
		// Overriding transition so that returning to home screen looks smoother
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		return true;
	default:
		// Unhandled items go to the superclass.
		return super.onOptionsItemSelected(item);
	}
}

}
