/*
 * Shows the answers of the current quiz session and routes the player to the levels, settings and
 * wallpapers screens or to Google Play Games screens. onCreate takes the question list from the
 * application-wide QuizSession, formats it with ListStyler into the answers view, and reads the
 * unlocked-levels count that decides whether an interstitial ad is loaded. Each navigation path
 * starts the next activity with CLEAR_TOP, finishes this one and sets a slide animation. Only the
 * paths back to LevelsActivity try to show the interstitial. The achievements and leaderboard
 * items need a signed-in Google account; otherwise they show an OK dialog.
 */
package co.zenvotix.wonders;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import co.zenvotix.wonders.quiz.QuizSession;
import co.zenvotix.wonders.util.ListStyler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

public class AnswersActivity extends AppCompatActivity {
    /**
     * Created only in onCreate when unlockedLevels is 0, so it is null in every other case.
     */
    private InterstitialAd interstitialAd;
    Intent intent;
    SharedPreferences prefs;
    /**
     * The Play Games achievements and leaderboard screens are both started for result under this
     * code.
     */
    final int requestCode = 7081;
    /**
     * Read once from preferences in onCreate; 0 is the only value that loads and shows ads.
     */
    int unlockedLevels;
    /**
     * Treats any cached last signed-in account as signed in, without a fresh sign-in round trip.
     */
    private boolean isSignedIn() {
        return (GoogleSignIn.getLastSignedInAccount(this) != null);
    }

    /**
     * The leaderboard intent arrives asynchronously from the Games client and is launched only if
     * the task succeeds; a failed task shows nothing.
     */
    private void showLeaderboards() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .getLeaderboardIntent(getString(R.string.leaderboard_high_scores))
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, requestCode);
                    }
                });
    }

    private void showAchievements() {
        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, requestCode);
                    }
                });
    }

    /**
     * Repeats the unlockedLevels == 0 check from onCreate, so interstitialAd is never dereferenced
     * while null. An ad that has not finished loading is skipped rather than awaited.
     */
    public void showInterstitial(){
        if(unlockedLevels ==0){
            if(interstitialAd.isLoaded()){ interstitialAd.show();}
        }
    }
    /**
     * Builds a one-button dialog whose OK button only dismisses it.
     */
    public void showMessage(String message){

        AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setMessage(message);
        ad.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        ad.show();
    }
    @Override
    public void onBackPressed() {
        // Back goes to LevelsActivity instead of the default back stack, with the same steps as
        // the home item.
        intent = new Intent(this, LevelsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 500);
        showInterstitial();
        finish();
        // Called after finish so the slide-left pair animates this activity's exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is sized without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.answers);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.Answers);
        WondersApplication application = (WondersApplication) getApplication();
        QuizSession session = application.getQuizSession();
        TextView answers = (TextView) findViewById(R.id.answers);
        // Assumes the application already holds a QuizSession with questions filled in by earlier
        // screens.
        answers.setText(ListStyler.toDisplay(session.getQuestions()));
        // The preferences file and the key share the name "ULEVELS"; a missing key reads as 0,
        // which enables ads.
        prefs = getSharedPreferences ("ULEVELS", MODE_PRIVATE);
        unlockedLevels = prefs.getInt("ULEVELS", 0);
        if(unlockedLevels ==0) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.other_menu_p2, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            case R.id.play:
                intent = new Intent(this,LevelsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The play item leaves with a right-to-left slide, while home and back use the
                // opposite pair.
                startActivityForResult(intent,500);
                showInterstitial();
                finish();
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                return true;
            case R.id.achievements:
                // Without an account, a message replaces the Play Games screen rather than
                // prompting sign-in.
                if(isSignedIn()) {
                    showAchievements();
                }
                else{
                    showMessage(getString(R.string.achievements_not_available));
                }
                return true;
            case R.id.leaderboard:
                if(isSignedIn()) {
                    showLeaderboards();
                }
                else{
                    showMessage(getString(R.string.leaderboards_not_available));
                }
                return true;
            // The settings and wallpapers paths never call showInterstitial.
            case R.id.settings:
                intent = new Intent(this, SettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 500);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            case R.id.wallpapers:
                intent = new Intent(this, WallpapersActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 500);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            case android.R.id.home:
                intent = new Intent(this,LevelsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent,500);
                showInterstitial();
                finish();
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }
}
