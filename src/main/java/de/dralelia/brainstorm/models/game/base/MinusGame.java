/*
 * Builds subtraction questions from two level-based or range-bound draws, ordered so the result is
 * never negative.
 */
package de.dralelia.brainstorm.models.game.base;

import android.util.Log;

import de.dralelia.brainstorm.models.game.Complication;

import java.util.Random;

public class MinusGame extends BrainGame {
    @Override
    public final String generateLevel(int level) {
        setLevel(level);
        prepareOperands(level);
        expression = buildExpression();
        return expression;
    }

    @Override
    public final Complication.ComplicationType getComplicationType() {
        return Complication.ComplicationType.MINUS;
    }

    @Override
    public final void prepareOperands(int level) {
        int randomOperand = randomOperand(level);
        int index = 0;
        int number;
        // Redraws the second value up to ten times while it equals the first; if all ten draws are
        // equal, the pair stays equal and the difference is 0.
        do {
            index++;
            number = randomOperand(level);
        }
        while (number == randomOperand && index != 10);
        Log.d("MinusGame", "minus game index = " + index);
        // Puts the larger value first, so draws of 5 and 9 become 9 and 5.
        firstNumber = (randomOperand > number) ? randomOperand : number;
        secondNumber = (randomOperand >= number) ? number : randomOperand;
    }

    public final int randomOperand(int level) {
        // Level 3 gives result 8 and bit 3, so values 3 to 10; level 0 gives a bound of 0, which
        // Random.nextInt rejects, so level must be at least 1 here.
        int result = (int) (level * 1.5) * 2;
        int bit = result / 3 + 1;
        if (maxNumber > 0 && minNumber > 0) {
            Log.d("MinusGame", "Minus maxNumber = " + maxNumber + " min = " + minNumber);
            return new Random().nextInt(maxNumber - minNumber + 1) + minNumber;
        }
        return new Random().nextInt(result) + bit;
    }
}
