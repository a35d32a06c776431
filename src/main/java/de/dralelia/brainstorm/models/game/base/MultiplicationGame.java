/*
 * Builds multiplication questions from two independent operand draws.
 */
package de.dralelia.brainstorm.models.game.base;

import android.util.Log;

import de.dralelia.brainstorm.models.game.Complication;

import java.util.Random;

public class MultiplicationGame extends BrainGame {

    /**
     * When set and maxNumber is positive, operands run from 1 to maxNumber and minNumber is
     * ignored.
     */
    public boolean boundedByMax;

    @Override
    public final String generateLevel(int level) {
        setLevel(level);
        prepareOperands(level);
        expression = buildExpression();
        return expression;
    }

    @Override
    public final Complication.ComplicationType getComplicationType() {
        return Complication.ComplicationType.MULTIPLICATION;
    }

    @Override
    public final void prepareOperands(int level) {
        firstNumber = randomOperand(level);
        secondNumber = randomOperand(level);
    }

    public final int randomOperand(int level) {
        // The level formula returns bit to bit + max - 1, and the factor drops from 4 to 2 at
        // level 7: level 6 gives 3 to 10 but level 7 gives 2 to 5. Because max is at least factor,
        // level 0 still gives 1 to 4.
        int factor = level < 7 ? 4 : 2;
        int result = level / 3 * factor;
        int max = Math.max(result, factor);
        int bit = result / 4 + 1;
        if (boundedByMax && maxNumber > 0) {
            return new Random().nextInt(maxNumber) + 1;
        } else if (maxNumber > 0 && minNumber >= 0) {
            Log.d("Game", "Multiplication maxNumber = " + maxNumber + " min = " + minNumber);
            return new Random().nextInt(maxNumber - minNumber + 1) + minNumber;
        } else {
            return new Random().nextInt(max) + bit;
        }
    }
}
