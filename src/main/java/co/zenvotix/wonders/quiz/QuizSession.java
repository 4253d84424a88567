/*
 * Holds one quiz run's state: the question list, a read position, a total, and counters for
 * answered questions and errors. nextQuestion returns the question at the position and then
 * advances it. isFinished compares the position with total, which is set separately, so total must
 * not exceed the list size or nextQuestion throws IndexOutOfBoundsException.
 */
package co.zenvotix.wonders.quiz;

import java.util.ArrayList;
import java.util.List;

public class QuizSession {
    
    private int answered;
    private int errors;
    private int total;
    private int position;
    private List<Question> questions = new ArrayList<Question>();
    
    public int getAnswered() {
        return answered;
    }
    public void setPosition(int position)
    {
        this.position = position;
    }
    
    public void setQuestions(List<Question> questions)
    {
        this.questions = questions;
    }
    public int getPosition()
    {
        return position;
    }
    
    public void setTotal(int total)
    {
        this.total = total;
    }
    public List<Question> getQuestions()
    {
        return questions;
    }
    
    public Question nextQuestion()
    {
        // The position starts at 0; after three calls it is 3 and the fourth question comes next.
        Question question = questions.get(getPosition());
        
        setPosition(getPosition() + 1);
        return question;
    }
    
    public void incrementAnswered()
    {
        answered++;
    }
    
    public void incrementErrors()
    {
        errors++;
    }
    
    public int getTotal()
    {
        return total;
    }
    public boolean isFinished()
    {
        return getPosition() >= getTotal();
    }
}
