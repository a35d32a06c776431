/*
 * True-or-false game that builds a question from a random or level-based inner game. On a coin
 * flip it shows either the real answer or a near-miss, recording which in isShownTrue. answer and
 * question keep the inner game's real values, while the returned text shows the chosen number.
 */
package com.aldatra.gameplaywithouttimer.model;

import com.aldatra.gameplaywithouttimer.model.game.base.BrainGameWithoutTimer;

import java.util.ArrayList;
import java.util.Random;

public class TrueFalseGameWithoutTimer extends BrainGameWithoutTimer {
    public ArrayList<BrainGameWithoutTimer> games;
    public boolean isShownTrue;

    @Override
    public final ComplicationWithoutTimer.ComplicationType getComplicationType() {
        return null;
    }


    @Override
    public final String generateQuestion(int from, int to) {
        BrainGameWithoutTimer selectedGame = null;
        level = from;
        if (games != null && !(games.isEmpty())) {
            Random rand = new Random();
            selectedGame = games.get(rand.nextInt(games.size()));
        } else {
            selectedGame = BrainGameWithoutTimer.createGameForLevel(from);
        }

        // Bounds are copied only when maxNumber is positive and minNumber is non-negative;
        // otherwise the inner game keeps its own.
        if (maxNumber > 0 && minNumber >= 0) {
            selectedGame.maxNumber = maxNumber;
            selectedGame.minNumber = minNumber;
        }
        selectedGame.generateQuestion(from, to);

        answer = selectedGame.getAnswer();
        question = selectedGame.getQuestion();
        String mathExample = selectedGame.getQuestion();
        Random rand = new Random();
        int answerToShow = 0;
        if ((rand.nextInt(2) == 1)) {
            isShownTrue = false;
            boolean ok = true;
            // Every branch of createAnswerOption shifts answer by 1 to 3 or by 10, so this loop
            // exits after one pass.
            do {
                answerToShow = createAnswerOption();
                if (answerToShow != answer) {
                    ok = false;
                }
            } while (ok);
            String proposedAnswerText =  String.valueOf(answerToShow);

        } else {
            isShownTrue = true;
            answerToShow = answer;
        }
        // The inner question is the format pattern, and answerToShow fills its specifier.
        return String.format(mathExample, answerToShow);

    }

    /**
     * Example with answer 20 and value 2: op 1 gives 22, op 2 gives 30, and op 3 or op 4 fall
     * through to give 18. With answer 1 and value 2, the result is 3.
     */
    @Override
    public final int createAnswerOption() {
        Random rand = new Random();
        int value = rand.nextInt(3) + 1;
        int op = rand.nextInt(4) + 1;
        if ( op == 1) return answer + value;
        if ( op == 2 && answer > 16) {
            return answer + 10;
        }
        if (op == 3 && answer > 30) {
            return answer - 10;
        }
        if (answer > value) {
            return answer - value;
        }
        return answer + value;
    }
}
