package de.dralelia.brainstorm.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * One sum of the first-version quiz: an expression such as "12 + 7" and its result. The quiz
 * shows the expression with "?" for the result and four answer buttons.
 */
public class Question {

    private static final Random RANDOM = new Random();
    // Wrong options lie this close to the result.
    private static final int[] OFFSETS = {-3, -2, -1, 1, 2, 3};

    private final String expression;
    private final int result;

    private Question(String expression, int result) {
        this.expression = expression;
        this.result = result;
    }

    /**
     * The sums grow with the score: operands up to 10 at first and 10 more every 5 points.
     * Subtraction never goes below 0, and multiplication (by 2 to 9) joins from a score of 10.
     */
    public static Question generate(int score) {
        int max = 10 + score / 5 * 10;
        int first = RANDOM.nextInt(max) + 1;
        int second = RANDOM.nextInt(max) + 1;
        switch (RANDOM.nextInt(score < 10 ? 2 : 3)) {
            case 1:
                return new Question(Math.max(first, second) + " - " + Math.min(first, second),
                        Math.max(first, second) - Math.min(first, second));
            case 2:
                second = RANDOM.nextInt(8) + 2;
                return new Question(first + " \u00D7 " + second, first * second);
            default:
                return new Question(first + " + " + second, first + second);
        }
    }

    public String getQuestionText(int score) {
        return expression + " = ?";
    }

    public String getExpression() {
        return expression;
    }

    public int getResult() {
        return result;
    }

    /**
     * Four different wrong answers close to the result; the screen puts the result in place of
     * one of them.
     */
    public ArrayList<Integer> getOptions() {
        List<Integer> wrong = new ArrayList<>();
        for (int offset : OFFSETS) {
            wrong.add(result + offset);
        }
        Collections.shuffle(wrong, RANDOM);
        return new ArrayList<>(wrong.subList(0, 4));
    }
}
