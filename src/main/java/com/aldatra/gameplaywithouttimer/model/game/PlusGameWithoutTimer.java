/*
 * Builds addition problems from two operands drawn independently by randomOperand, stored in
 * pendingFirst and pendingSecond for the inherited buildQuestion to format.
 */
package com.aldatra.gameplaywithouttimer.model.game;

import android.util.Log;

import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer;
import com.aldatra.gameplaywithouttimer.model.game.base.BrainGameWithoutTimer;

import java.util.Random;

public class PlusGameWithoutTimer extends BrainGameWithoutTimer {

    @Override
    public final ComplicationWithoutTimer.ComplicationType getComplicationType() {
        return ComplicationWithoutTimer.ComplicationType.PLUS;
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
        int secondOperand = randomOperand(level);
        pendingFirst = firstOperand;
        pendingSecond = secondOperand;
    }

    public final int randomOperand(int level) {
        // Without a range the value lies in base/3 + 1 to base/3 + base: level 5 gives levelSize
        // 8, base 16 and 6 to 21; level 0 makes nextInt(0) throw.
        int levelSize = (int) (level * 1.6);
        int base = levelSize*2;
        int min = base/3 + 1;
        int max = base;

        if (maxNumber > 0 && minNumber > 0) {
            Log.d("Game", "PlusGame maxNumber = " + maxNumber +" min = " + minNumber);
            // The range is inclusive at both ends; maxNumber below minNumber gives nextInt a
            // non-positive bound, which throws.
            return new Random().nextInt((maxNumber - minNumber) + 1) + minNumber;
        } else {
            return new Random().nextInt(max) + min;
        }
    }
}
