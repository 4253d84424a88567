package co.zenvotix.wonders;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * A screen whose Back and Up return to the Levels screen, reusing it with CLEAR_TOP and closing
 * this one, as AnswersActivity does.
 */
public class BackToLevelsActivity extends AppCompatActivity {

    void openLevels(int enterAnim, int exitAnim) {
        Intent intent = new Intent(this, LevelsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 500);
        finish();
        overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void onBackPressed() {
        openLevels(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
