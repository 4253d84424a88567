/*
 * Holds one question's text, its three option texts and the answer as a plain bean with no checks;
 * the quiz screen puts the options on three buttons and treats the one whose text equals the
 * answer as right.
 */
package co.zenvotix.wonders.quiz;

/**
 * One quiz question with its three options; the answer is the text of the right option.
 */
public class Question {

    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    /**
     * The answer is the text itself, not a letter or index, so it must equal one option exactly.
     */
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
