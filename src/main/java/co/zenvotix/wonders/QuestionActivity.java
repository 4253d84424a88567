/*
 * Runs one quiz round on the session kept in the application object, which must be set before this
 * screen opens. Each tap on an option is scored against the current question, and the next
 * question replaces it until the session reports it is finished. The result then reuses the
 * question text for percent and points, hides the options, shows a badge and two buttons, keeps
 * the level's high score if it was beaten, and plays a sound.
 */
package co.zenvotix.wonders;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.zenvotix.wonders.quiz.Question;
import co.zenvotix.wonders.quiz.QuizSession;
import co.zenvotix.wonders.quiz.ScoreUtils;

/**
 * Shows the questions of the application's QuizSession one at a time, counts right and wrong
 * answers, and at the end shows the result and stores a beaten high score for the level.
 */
public class QuestionActivity extends BackToLevelsActivity implements View.OnClickListener {

    QuizSession session;
    /**
     * The question on screen; onClick checks the tapped option's text against its answer.
     */
    Question currentQuestion;
    int level;
    TextView questionText;
    Button optionA, optionB, optionC, answersButton, againButton;
    ImageView badge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.question);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // LevelsActivity stores the chosen level before it opens this screen.
        level = getSharedPreferences("LEVEL", Context.MODE_PRIVATE).getInt("LEVEL", 1);
        setTitle(getString(R.string.Level) + " " + level);
        session = ((WondersApplication) getApplication()).getQuizSession();

        questionText = (TextView) findViewById(R.id.question);
        optionA = (Button) findViewById(R.id.optionA);
        optionB = (Button) findViewById(R.id.optionB);
        optionC = (Button) findViewById(R.id.optionC);
        badge = (ImageView) findViewById(R.id.badge);
        answersButton = (Button) findViewById(R.id.answersBtn);
        againButton = (Button) findViewById(R.id.againBtn);
        optionA.setOnClickListener(this);
        optionB.setOnClickListener(this);
        optionC.setOnClickListener(this);
        answersButton.setOnClickListener(this);
        againButton.setOnClickListener(this);

        showNextQuestion();
    }

    private void showNextQuestion() {
        // Checked before nextQuestion so the last answer leads straight to the result, and a
        // session already finished on entry shows it at once.
        if (session.isFinished()) {
            showResult();
            return;
        }
        currentQuestion = session.nextQuestion();
        questionText.setText(currentQuestion.getQuestion());
        optionA.setText(currentQuestion.getOptionA());
        optionB.setText(currentQuestion.getOptionB());
        optionC.setText(currentQuestion.getOptionC());
    }

    private void showResult() {
        // With 15 right of 20, as QuizTest plays it, this shows "75%" and "Points: 1,500".
        int correct = session.getAnswered();
        int total = session.getTotal();
        int points = ScoreUtils.toPoints(correct);

        questionText.setText(ScoreUtils.getPercent(correct, total) + "%\n"
                + getString(R.string.Points) + ": " + ScoreUtils.formatPoints(correct));
        // Hiding the options stops any further tap from being counted after the end.
        optionA.setVisibility(View.GONE);
        optionB.setVisibility(View.GONE);
        optionC.setVisibility(View.GONE);
        badge.setImageResource(ScoreUtils.getResultBadge(correct, total, level, points));
        badge.setVisibility(View.VISIBLE);
        answersButton.setVisibility(View.VISIBLE);
        againButton.setVisibility(View.VISIBLE);

        // The same file and key pairs that LevelsActivity reads: "HIGHSCORE1" plus the level
        // digit, and "HIGHSCORE10" for level 10.
        String highScoreKey = level == 10 ? "HIGHSCORE10" : "HIGHSCORE1" + level;
        // Level 3 gives "HIGHSCORE13", used as both file name and key; without its own case level
        // 10 would give "HIGHSCORE110".
        SharedPreferences highScores = getSharedPreferences(highScoreKey, Context.MODE_PRIVATE);
        // Only a strictly higher score is written, and with the default of 0 a score of 0 is never
        // saved.
        if (points > highScores.getInt(highScoreKey, 0)) {
            highScores.edit().putInt(highScoreKey, points).commit();
        }

        MediaPlayer player = MediaPlayer.create(this,
                ScoreUtils.getResultSound(correct, total, level, points));
        // MediaPlayer.create returns null when the sound cannot be prepared, and the result then
        // shows without sound.
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.optionA:
            case R.id.optionB:
            case R.id.optionC:
                // Compared by exact text, so the answer must equal one option's text; anything
                // else counts as an error.
                if (((Button) v).getText().toString().equals(currentQuestion.getAnswer())) {
                    session.incrementAnswered();
                } else {
                    session.incrementErrors();
                }
                showNextQuestion();
                break;
            case R.id.answersBtn:
                // The session stays in the application object, so the answers screen can still
                // read it after this one finishes.
                startActivity(new Intent(this, AnswersActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.againBtn:
                // The same return as Back, but with the forward slide animations.
                openLevels(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }
}
