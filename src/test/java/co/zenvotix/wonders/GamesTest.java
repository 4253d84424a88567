/*
 * Reaches the games screen through the Settings button and checks which of seven store buttons the
 * default locale leaves visible, what a tap starts, and where Back goes. Tests change the JVM
 * default locale, and the after hook puts the saved one back so later tests are not affected.
 */
package co.zenvotix.wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8, reached from Settings: the store links that the device language allows. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    private final Locale original = Locale.getDefault();
    /**
     * This order fixes which digit of the string that visible returns belongs to each button.
     */
    private final int[] buttons = {R.id.gqBtn, R.id.fqBtn, R.id.fq2Btn, R.id.dogsBtn, R.id.jesusBtn, R.id.num4Btn, R.id.presBtn};

    @After
    public void restoreLocale() {
        Locale.setDefault(original);
    }

    private GamesActivity openFromSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.gamesBtn).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(GamesActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent that Settings started, as the device would build it.
        return Robolectric.buildActivity(GamesActivity.class, next).setup().get();
    }

    private String visible(GamesActivity games) {
        StringBuilder shown = new StringBuilder();
        for (int id : buttons) {
            shown.append(games.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        }
        return shown.toString();
    }

    @Test
    public void buttonsFollowTheDeviceLanguage() {
        Locale.setDefault(Locale.ENGLISH);
        // English shows all seven; Polish hides the first three, Korean the first four, and
        // Finnish the first three and the fifth.
        assertEquals("1111111", visible(openFromSettings()));
        Locale.setDefault(new Locale("pl"));
        assertEquals("0001111", visible(openFromSettings()));
        Locale.setDefault(Locale.KOREAN);
        assertEquals("0000111", visible(openFromSettings()));
        Locale.setDefault(new Locale("fi"));
        assertEquals("0001011", visible(openFromSettings()));
    }

    @Test
    public void tapOpensTheMarketLinkAndBackLeadsToSettings() {
        GamesActivity games = openFromSettings();
        games.findViewById(R.id.dogsBtn).performClick();
        Intent market = shadowOf(games).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.dogs", market.getDataString());

        games.onBackPressed();
        assertEquals(SettingsActivity.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapWithNoStoreInstalledKeepsTheScreen() {
        GamesActivity games = openFromSettings();
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so this tap takes the path with no store installed.
        shadowOf(games.getApplication()).checkActivities(true);
        games.findViewById(R.id.presBtn).performClick();
        assertFalse(games.isFinishing());
    }
}
