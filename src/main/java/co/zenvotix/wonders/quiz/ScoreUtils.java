/*
 * Turns a count of correct answers into points (100 each) and an integer percentage, and picks a
 * result sound and badge resource. Both choosers first test a level-specific points threshold for
 * the achievement result, then fall back to percentage bands.
 */
package co.zenvotix.wonders.quiz;

import co.zenvotix.wonders.R;

import java.text.NumberFormat;

public class ScoreUtils {
    
    public static String formatPoints(int correct) {
        // Formats with the default locale's grouping; for example 25 correct gives 2500, shown as
        // "2,500" in a US locale.
        return NumberFormat.getIntegerInstance().format(correct * 100);
    }
    
    public static int toPoints(int correct) {
        return correct * 100;
    }
    
    private static int calculatePercent(int correct, int total) {
        double correctQuestions = correct;
        double totalQuestions = total;
        // Uses doubles so the division is not integer division, and the cast truncates. For
        // example, 7 of 9 gives 77.7 and then 77. With total 0, 0/0 is NaN and casts to 0, while a
        // positive count over 0 is Infinity and casts to Integer.MAX_VALUE.
        double percent = (correctQuestions / totalQuestions) * 100;
        
        return (int) percent;
    }
    
    public static int getPercent(int correct, int total) {
        
        return calculatePercent(correct, total);
        
    }
    
    public static int getResultSound(int correct, int total, int testLevel, int scoreAttained) {
        int score = getPercent(correct, total);
        
        // For levels 1 to 4 the achievement bar is 1500 plus 100 times the level, and the win
        // window's lower bound is 1100 plus 100 times the level. Achievement is tested before 100
        // percent, so high points outrank a perfect run. For example, at level 2, 55 percent with
        // 1400 points gives gamewin through the window, but with exactly 1300 points it falls
        // through to gamelose.
        if (testLevel == 1) {
            if (scoreAttained >= 1600) {
                return R.raw.achievement;
            } else if (score == 100) {
                return R.raw.highscore;
            } else if (score >= 50 && scoreAttained > 1200 && scoreAttained < 1600) {
                return R.raw.gamewin;
            } else if (score >= 75) {
                return R.raw.gamewin;
            } else if (score >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }
        } else if (testLevel == 2) {
            if (scoreAttained >= 1700) {
                return R.raw.achievement;
            } else if (score == 100) {
                return R.raw.highscore;
            } else if (score >= 50 && scoreAttained > 1300 && scoreAttained < 1700) {
                return R.raw.gamewin;
            } else if (score >= 75) {
                return R.raw.gamewin;
            } else if (score >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }
        } else if (testLevel == 3) {
            if (scoreAttained >= 1800) {
                return R.raw.achievement;
            } else if (score == 100) {
                return R.raw.highscore;
            } else if (score >= 50 && scoreAttained > 1400 && scoreAttained < 1800) {
                return R.raw.gamewin;
            } else if (score >= 75) {
                return R.raw.gamewin;
            } else if (score >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }
        } else if (testLevel == 4) {
            if (scoreAttained >= 1900) {
                return R.raw.achievement;
            } else if (score == 100) {
                return R.raw.highscore;
            } else if (score >= 50 && scoreAttained > 1500 && scoreAttained < 1900) {
                return R.raw.gamewin;
            } else if (score >= 75) {
                return R.raw.gamewin;
            } else if (score >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }
        } else {
            // Every level other than 1 to 4, including zero or negative ones, uses the 2000 and
            // 1600 bounds.
            if (scoreAttained >= 2000) {
                return R.raw.achievement;
            } else if (score == 100) {
                return R.raw.highscore;
            } else if (score >= 50 && scoreAttained > 1600 && scoreAttained < 2000) {
                return R.raw.gamewin;
            } else if (score >= 75) {
                return R.raw.gamewin;
            } else if (score >= 60) {
                return R.raw.gameok;
            } else {
                return R.raw.gamelose;
            }
        }
    }

    public static int getResultBadge(int correct, int total, int testLevel, int scoreAttained)  {
        int score = ScoreUtils.getPercent(correct, total);

        // Levels 1 to 4 use the same achievement bars as getResultSound, and levels 5 to 10 use
        // 2000. A level outside 1 to 10 can never earn the achievement badge from points, unlike
        // the sound's catch-all branch.
        if (testLevel == 1 && scoreAttained >= 1600) {
            return R.drawable.achievement;

        } else if (testLevel == 2 && scoreAttained >= 1700) {
            return R.drawable.achievement;

        } else if (testLevel == 3 && scoreAttained >= 1800) {
            return R.drawable.achievement;

        } else if (testLevel == 4 && scoreAttained >= 1900) {
            return R.drawable.achievement;

        } else if (testLevel == 5 && scoreAttained >= 2000) {
                return R.drawable.achievement;

        } else if (testLevel == 6 && scoreAttained >= 2000) {
            return R.drawable.achievement;

        } else if (testLevel == 7 && scoreAttained >= 2000) {
                return R.drawable.achievement;

        } else if (testLevel == 8 && scoreAttained >= 2000) {
            return R.drawable.achievement;

        } else if (testLevel == 9 && scoreAttained >= 2000) {
            return R.drawable.achievement;

        } else if (testLevel == 10 && scoreAttained >= 2000) {
            return R.drawable.achievement;

        } else if (score == 100) {
            return R.drawable.perfect;

        } else if (score >= 75) {
            return R.drawable.great;

        } else if (score >= 60) {
            return R.drawable.notbad;

        } else if (score >= 40) {
            return R.drawable.bad;

        } else {
            return R.drawable.loser;

        }
    }
}
