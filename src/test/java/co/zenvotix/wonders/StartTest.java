/*
 * Finds the launcher activity by querying the package manager with the launcher intent, starts it
 * with that intent, and checks its ten level buttons, its title and two menu items. High scores
 * are seeded in preferences first, so the buttons must show them from the same keys the quiz
 * writes.
 */
package co.zenvotix.wonders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: the manifest's launcher activity, started the way the launcher does, and its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTenLevelsWithTheirHighScores() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // "HIGHSCORE13" is level 3's key and "HIGHSCORE10" is level 10's.
        context.getSharedPreferences("HIGHSCORE13", Context.MODE_PRIVATE).edit().putInt("HIGHSCORE13", 1200).commit();
        context.getSharedPreferences("HIGHSCORE10", Context.MODE_PRIVATE).edit().putInt("HIGHSCORE10", 2000).commit();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The first match is taken, so this relies on the manifest declaring a single launcher
        // activity.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity screen = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        System.out.println("Screen: " + launcher.activityInfo.name + " \"" + screen.getTitle() + "\"");
        int[] ids = {R.id.level1Btn, R.id.level2Btn, R.id.level3Btn, R.id.level4Btn, R.id.level5Btn,
                R.id.level6Btn, R.id.level7Btn, R.id.level8Btn, R.id.level9Btn, R.id.level10Btn};
        for (int i = 0; i < ids.length; i++) {
            String text = ((Button) screen.findViewById(ids[i])).getText().toString();
            // Blank lines become " | " and other breaks become spaces, so each button prints on
            // one line.
            System.out.println(text.trim().replace("\n\n", " | ").replace('\n', ' '));
            // Index 2 is level 3 and index 9 is level 10, the two seeded levels; every other
            // button shows 0.
            String score = i == 2 ? "1,200" : i == 9 ? "2,000" : "0";
            assertEquals("\nLevel " + (i + 1) + "\n\nHigh Score\n" + score, text);
        }
        assertEquals("Play", screen.getTitle().toString());

        shadowOf(screen).clickMenuItem(R.id.achievements);
        Dialog message = ShadowDialog.getLatestDialog();
        // The achievements item opens a dialog whose message is this string, and the leaderboard
        // item below does the same with its own string.
        assertEquals(context.getString(R.string.achievements_not_available),
                ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        shadowOf(screen).clickMenuItem(R.id.leaderboard);
        assertEquals(context.getString(R.string.leaderboards_not_available),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
