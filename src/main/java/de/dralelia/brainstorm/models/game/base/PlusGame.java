/*
 * Builds addition questions from two independent operand draws, bounded by the configured range
 * when both ends are positive and by a level formula otherwise.
 */
package de.dralelia.brainstorm.models.game.base;

import android.util.Log;

import de.dralelia.brainstorm.models.game.Complication;

import java.util.Random;

public class PlusGame extends BrainGame {
    @Override
    public final String generateLevel(int level) {
        setLevel(level);
        prepareOperands(level);
        expression = buildExpression();
        return expression;
    }

    @Override
    public final Complication.ComplicationType getComplicationType() {
        return Complication.ComplicationType.PLUS;
    }

    @Override
    public final void prepareOperands(int level) {
        firstNumber = randomOperand(level);
        secondNumber = randomOperand(level);
    }

    public final int randomOperand(int level) {
        // Level 5 gives result 16 and bit 6, so values 6 to 21; level 0 gives a bound of 0, which
        // Random.nextInt rejects.
        int result = ((int) (level * 1.6)) * 2;
        int bit = (result / 3) + 1;
        if (maxNumber > 0 && minNumber > 0) {
            Log.d("Game", "PlusGame maxNumber = " + maxNumber + " min = " + minNumber);
            return new Random().nextInt(maxNumber - minNumber + 1) + minNumber;
        } else {
            return new Random().nextInt(result) + bit;
        }
    }
}
