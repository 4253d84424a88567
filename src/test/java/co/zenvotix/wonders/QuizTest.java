/*
 * Plays whole quizzes through the real screens: a level button sets up the session,
 * QuestionActivity is driven by clicking options, and a new LevelsActivity is built to read the
 * saved high score back from its button label. Results are checked as percent, points, badge image
 * and stored score, along with the answers list and the round count chosen in Settings.
 * Robolectric starts each test with empty preferences, so any score seen comes from that test
 * alone.
 */
package co.zenvotix.wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import co.zenvotix.wonders.quiz.Question;
import co.zenvotix.wonders.quiz.QuizSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 2 to 5 and 7: a level's questions, the quiz, its result and high score, the answers, the round count. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Checks that the level button starts QuestionActivity and returns the session the levels
     * screen left in the application object.
     */
    private QuizSession pickLevel(int buttonId) {
        LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class).setup().get();
        levels.findViewById(buttonId).performClick();
        assertEquals(QuestionActivity.class.getName(),
                shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
        return ((WondersApplication) levels.getApplication()).getQuizSession();
    }

    /** Answers the first {@code right} questions right and the rest wrong. */
    private QuestionActivity play(QuizSession session, int right) {
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        int[] options = {R.id.optionA, R.id.optionB, R.id.optionC};
        for (int i = 0; i < session.getTotal(); i++) {
            Question question = session.getQuestions().get(i);
            // Confirms the screen shows question i of the session's list, so clicking follows the
            // session's own order.
            assertEquals(question.getQuestion(), ((TextView) quiz.findViewById(R.id.question)).getText().toString());
            for (int option : options) {
                Button button = (Button) quiz.findViewById(option);
                // The comparison binds before ==, so while i is below right the option with the
                // answer is clicked, and after that the first option without it; with right 15,
                // question 15 gets a wrong option.
                if (button.getText().toString().equals(question.getAnswer()) == i < right) {
                    button.performClick();
                    break;
                }
            }
        }
        return quiz;
    }

    /**
     * A new levels screen reads the stored scores again, so its button text shows what the quiz
     * saved.
     */
    private String levelButton(int buttonId) {
        LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class).setup().get();
        return ((Button) levels.findViewById(buttonId)).getText().toString();
    }

    @Test
    public void levelPlaysToResultAndHighScore() {
        QuizSession session = pickLevel(R.id.level1Btn);
        assertEquals(1, context.getSharedPreferences("LEVEL", Context.MODE_PRIVATE).getInt("LEVEL", 0));
        assertEquals(20, session.getQuestions().size());

        QuestionActivity quiz = play(session, 15);
        assertEquals(15, session.getAnswered());
        assertTrue(session.isFinished());
        // 15 of 20 right gives 75% and 1,500 points.
        assertEquals("75%\nPoints: 1,500", ((TextView) quiz.findViewById(R.id.question)).getText().toString());
        assertEquals(R.drawable.great, shadowOf(((ImageView) quiz.findViewById(R.id.badge)).getDrawable()).getCreatedFromResId());
        assertEquals("\nLevel 1\n\nHigh Score\n1,500", levelButton(R.id.level1Btn));

        quiz.findViewById(R.id.againBtn).performClick();
        assertEquals(LevelsActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void levelTenKeepsItsBestScoreUnderItsOwnKey() {
        // All 20 right on level 10 gives 2,000.
        play(pickLevel(R.id.level10Btn), 20);
        assertEquals("\nLevel 10\n\nHigh Score\n2,000", levelButton(R.id.level10Btn));

        // 2 right does not beat 2,000, so the stored score stays and the loser badge shows.
        QuestionActivity worse = play(pickLevel(R.id.level10Btn), 2);
        assertEquals(R.drawable.loser, shadowOf(((ImageView) worse.findViewById(R.id.badge)).getDrawable()).getCreatedFromResId());
        assertEquals(2000, context.getSharedPreferences("HIGHSCORE10", Context.MODE_PRIVATE).getInt("HIGHSCORE10", 0));
        // Level 1 stays at 0, showing that level 10 did not write level 1's key.
        assertEquals("\nLevel 1\n\nHigh Score\n0", levelButton(R.id.level1Btn));
    }

    @Test
    public void answersListTheSessionsQuestionsWithTheirAnswers() {
        QuizSession session = pickLevel(R.id.level4Btn);
        // Answering every question wrong still reaches the result and its answers button.
        QuestionActivity quiz = play(session, 0);
        quiz.findViewById(R.id.answersBtn).performClick();
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(AnswersActivity.class.getName(), next.getComponent().getClassName());

        AnswersActivity answers = Robolectric.buildActivity(AnswersActivity.class, next).setup().get();
        String text = ((TextView) answers.findViewById(R.id.answers)).getText().toString();
        List<Question> questions = session.getQuestions();
        // Each entry is the number, the question, a newline, its answer and a blank line.
        assertTrue(text.startsWith("1. " + questions.get(0).getQuestion() + "\n" + questions.get(0).getAnswer() + "\n\n"));
        assertTrue(text.contains("20. " + questions.get(19).getQuestion() + "\n" + questions.get(19).getAnswer()));

        shadowOf(answers).clickMenuItem(R.id.wallpapers);
        assertEquals(WallpapersActivity.class.getName(), shadowOf(answers).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenRoundCountSetsTheNextQuiz() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // 20 is checked when nothing has been stored.
        assertTrue(((RadioButton) settings.findViewById(R.id.rounds20)).isChecked());
        settings.findViewById(R.id.rounds10).performClick();
        settings.onBackPressed();
        assertEquals(LevelsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        QuizSession session = pickLevel(R.id.level2Btn);
        assertEquals(10, session.getTotal());
        assertEquals(10, session.getQuestions().size());
        // 10 right of a 10-question round gives 1,000.
        play(session, 10);
        assertEquals("\nLevel 2\n\nHigh Score\n1,000", levelButton(R.id.level2Btn));
    }
}
