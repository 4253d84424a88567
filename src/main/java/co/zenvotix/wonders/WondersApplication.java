package co.zenvotix.wonders;

import android.app.Application;
import android.content.Context;

import co.zenvotix.wonders.quiz.QuizSession;

/**
 * Holds the quiz session that LevelsActivity builds for QuestionActivity and AnswersActivity, and
 * gives static access to the application context.
 */
public class WondersApplication extends Application {

    private static Context appContext;
    private QuizSession quizSession;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public QuizSession getQuizSession() {
        return quizSession;
    }

    public void setQuizSession(QuizSession quizSession) {
        this.quizSession = quizSession;
    }
}
