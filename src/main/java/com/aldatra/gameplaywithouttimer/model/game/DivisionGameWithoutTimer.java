/*
 * Builds division problems with a whole-number quotient. generateQuestion sets the level and calls
 * the inherited buildQuestion, which runs generateOperands to fill pendingFirst and pendingSecond
 * and then formats them; randomOperand supplies every drawn number.
 */
package com.aldatra.gameplaywithouttimer.model.game;

import android.util.Log;

import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer;
import com.aldatra.gameplaywithouttimer.model.game.base.BrainGameWithoutTimer;

import java.util.ArrayList;
import java.util.Random;

public class DivisionGameWithoutTimer extends BrainGameWithoutTimer {

    @Override
    public final ComplicationWithoutTimer.ComplicationType getComplicationType() {
        return ComplicationWithoutTimer.ComplicationType.DIVISION;
    }

    @Override
    public final void generateOperands(int level) {
        int firstOperand = randomOperand(level);
        int secondOperand;

        if (maxNumber > 0) {
            // Pick the divisor among the divisors of the dividend so the result is whole
            ArrayList<Integer> divisition = new ArrayList<>();
            // Always holds the dividend, so it is never empty; 12 yields [12, 1, 2, 3, 4, 6] and 2
            // yields [2, 1, 2], so the dividend can appear twice.
            divisition.add(firstOperand);
            for (int i=1; i<=(firstOperand/2)+1;i++) {
                if (firstOperand % i == 0)  divisition.add(i);
            }
            Log.d("Division", "division list = " + divisition.toString());
            secondOperand = divisition.get(new Random().nextInt(divisition.size()));
        } else {
            // Build the dividend as a product and divide by one of its factors
            int secondFactor = randomOperand(level);
            // A roll of 1 (one chance in three) makes the first factor the divisor, else the
            // second: factors 4 and 6 give 24 ÷ 4 or 24 ÷ 6.
            secondOperand = new Random().nextInt(3) + 1;
            secondOperand = (secondOperand == 1) ? firstOperand : secondFactor;
            firstOperand = firstOperand * secondFactor;
        }

        pendingFirst = firstOperand;
        pendingSecond = secondOperand;
    }

    public final int randomOperand(int level) {
        // Without a range the value lies in base/4 + 1 to base/4 + base: level 12 gives 2 to 5,
        // and any level below 6 gives 1.
        int base = Math.max(level / 3, 1);
        int min = base / 4 + 1;
        int max = base;
        if (maxNumber > 0 && minNumber > 0) {
            Log.d("Game", "Division maxNumber = " + maxNumber +" min = " + minNumber);
            return new Random().nextInt((maxNumber - minNumber) + 1) + minNumber;
        } else {
            return new Random().nextInt(max) + min;
        }
    }

    @Override
    public final String generateQuestion(int i, int index) {
        level = i;
        question = buildQuestion();
        return this.question;
    }
}
