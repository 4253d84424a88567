package co.zenvotix.wonders.util;

import co.zenvotix.wonders.quiz.Question;

import java.util.List;

public class ListStyler {

    /**
     * The answers text: each question numbered, with its right answer on the line below.
     */
    public static String toDisplay(List<Question> questions) {
        StringBuilder text = new StringBuilder();
        int number = 1;
        for (Question question : questions) {
            text.append(number++).append(". ").append(question.getQuestion()).append('\n')
                    .append(question.getAnswer()).append("\n\n");
        }
        return text.toString();
    }
}
