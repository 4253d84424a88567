/*
 * Pins the score helpers with worked values for percent, points, badge and sound. The badge and
 * sound cases vary the level as well as the result, so each level's achievement threshold is
 * tested.
 */
package co.zenvotix.wonders.quiz;

import static org.junit.Assert.assertEquals;

import co.zenvotix.wonders.R;

import org.junit.Test;

/** The result rules: percent, badge and sound, with the achievement threshold of each level. */
public class ScoreUtilsTest {

    @Test
    public void percentIsTruncatedAndEachCorrectAnswerIsAHundredPoints() {
        // 7 of 9 is 77.8 percent, truncated to 77.
        assertEquals(77, ScoreUtils.getPercent(7, 9));
        assertEquals(2000, ScoreUtils.toPoints(20));
    }

    @Test
    public void badgeTakesTheLevelsAchievementThresholdBeforeThePercent() {
        assertEquals(R.drawable.achievement, ScoreUtils.getResultBadge(16, 20, 1, 1600));
        // The same 16 of 20 earns the achievement badge on level 1 but only great on level 2, so
        // the threshold depends on the level.
        assertEquals(R.drawable.great, ScoreUtils.getResultBadge(16, 20, 2, 1600));
        assertEquals(R.drawable.achievement, ScoreUtils.getResultBadge(19, 20, 4, 1900));
        assertEquals(R.drawable.achievement, ScoreUtils.getResultBadge(20, 20, 7, 2000));
        // A perfect 10 of 10 on level 1 gets perfect, not achievement, so the percent band decided
        // this case.
        assertEquals(R.drawable.perfect, ScoreUtils.getResultBadge(10, 10, 1, 1000));
        assertEquals(R.drawable.notbad, ScoreUtils.getResultBadge(12, 20, 3, 1200));
        assertEquals(R.drawable.bad, ScoreUtils.getResultBadge(8, 20, 3, 800));
        // 8 of 20 (40 percent) is bad but 7 of 20 (35 percent) is loser, marking a band edge
        // between them.
        assertEquals(R.drawable.loser, ScoreUtils.getResultBadge(7, 20, 3, 700));
    }

    @Test
    public void soundFollowsThresholdPercentAndScoreBand() {
        assertEquals(R.raw.achievement, ScoreUtils.getResultSound(17, 20, 2, 1700));
        assertEquals(R.raw.highscore, ScoreUtils.getResultSound(15, 15, 3, 1500));
        // 14 of 25 is only 56 percent yet plays gamewin, while 13 of 20 at 65 percent plays
        // gameok, so the percent alone does not pick the sound.
        assertEquals(R.raw.gamewin, ScoreUtils.getResultSound(14, 25, 2, 1400));
        assertEquals(R.raw.gamewin, ScoreUtils.getResultSound(8, 10, 5, 800));
        assertEquals(R.raw.gameok, ScoreUtils.getResultSound(13, 20, 4, 1300));
        assertEquals(R.raw.gamelose, ScoreUtils.getResultSound(10, 20, 9, 1000));
        assertEquals(R.raw.achievement, ScoreUtils.getResultSound(20, 20, 10, 2000));
    }
}
