/*
 * Builds multiplication problems from two operands drawn independently by randomOperand;
 * generateOperands stores them in pendingFirst and pendingSecond for the inherited buildQuestion.
 */
package com.aldatra.gameplaywithouttimer.model.game;

import android.util.Log;

import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer;
import com.aldatra.gameplaywithouttimer.model.game.base.BrainGameWithoutTimer;

import java.util.Random;

public class MultiplicationGameWithoutTimer extends BrainGameWithoutTimer {

    @Override
    public final ComplicationWithoutTimer.ComplicationType getComplicationType() {
        return ComplicationWithoutTimer.ComplicationType.MULTIPLICATION;
    }

    @Override
    public final void generateOperands(int level) {
        int firstOperand = randomOperand(level);
        int secondOperand = randomOperand(level);
        pendingFirst = firstOperand;
        pendingSecond = secondOperand;
    }

    public final int randomOperand(int level) {
        // The bound (named min) is max(base, 4 or 2) and the offset (named max) is base/4 + 1:
        // level 6 gives 3 to 10, but level 7 switches the multiplier to 2 and gives 2 to 5.
        int base = ((level < 7) ? 4 : 2) * (level / 3);
        int min = Math.max(base, (level < 7) ? 4 : 2);
        int max = base / 4 + 1;

        // Here a minNumber of 0 also counts as a configured range.
        if (maxNumber > 0 && minNumber >= 0) {
            Log.d("Game", "Multiplication maxNumber = " + maxNumber +" min = " + minNumber);
            return new Random().nextInt((maxNumber - minNumber) + 1) + minNumber;
        } else {
            return new Random().nextInt(min) + max;
        }
    }

    @Override
    public final String generateQuestion(int i, int index) {
        level = i;
        generateOperands(i);
        question = buildQuestion();
        return this.question;
    }
}
