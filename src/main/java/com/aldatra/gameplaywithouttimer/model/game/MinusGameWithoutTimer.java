/*
 * Builds subtraction problems whose difference is never negative. generateQuestion sets the level,
 * and the inherited buildQuestion draws operands through generateOperands, which puts the larger
 * one first in pendingFirst and pendingSecond.
 */
package com.aldatra.gameplaywithouttimer.model.game;

import android.util.Log;

import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer;
import com.aldatra.gameplaywithouttimer.model.game.base.BrainGameWithoutTimer;

import java.util.Random;

public class MinusGameWithoutTimer extends BrainGameWithoutTimer {

    @Override
    public final ComplicationWithoutTimer.ComplicationType getComplicationType() {
        return ComplicationWithoutTimer.ComplicationType.MINUS;
    }

    @Override
    public final String generateQuestion(int i, int index) {
        level = i;
        generateOperands(i);
        question = buildQuestion();
        return this.question;
    }

    @Override
    public final void generateOperands(int level) {
        int firstOperand = randomOperand(level);
        int secondOperand;
        // Counts draws of the second operand; if minNumber equals maxNumber all ten draws match
        // and the difference comes out 0.
        int index = 0;
        // Try up to 10 times to get two different operands
        do {
            secondOperand = randomOperand(level);
            index++;
        } while (secondOperand == firstOperand && index != 10);

        Log.d("MinusGame", "minus game index = " +index);
        // The larger operand comes first so the difference is not negative
        int minus = (firstOperand > secondOperand) ? firstOperand : secondOperand;
        secondOperand = (firstOperand >= secondOperand) ? secondOperand : firstOperand;
        firstOperand = minus;
        pendingFirst = firstOperand;
        pendingSecond = secondOperand;
    }

    public final int randomOperand(int level) {
        // Without a range the value lies in base/3 + 1 to base/3 + base: level 4 gives base 12 and
        // 5 to 16, while level 0 gives base 0 and nextInt throws IllegalArgumentException, so
        // level must be at least 1.
        int levelSize = (int) (level * 1.5);
        int base = levelSize*2;
        int min = base/3 + 1;
        int max = base;

        if (maxNumber > 0 && minNumber > 0) {
            Log.d("MinusGame", "Minus maxNumber = " + maxNumber +" min = " + minNumber);
            return new Random().nextInt((maxNumber - minNumber) + 1) + minNumber;
        } else {
            return new Random().nextInt(max) + min;
        }
    }
}
