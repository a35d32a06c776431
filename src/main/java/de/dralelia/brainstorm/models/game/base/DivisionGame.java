/*
 * Builds division questions whose dividend is an exact multiple of the divisor, taking operands
 * either from the configured range or from a level formula.
 */
package de.dralelia.brainstorm.models.game.base;

import android.util.Log;

import de.dralelia.brainstorm.models.game.Complication;

import java.util.ArrayList;
import java.util.Random;

public class DivisionGame extends BrainGame {
    @Override
    public final String generateLevel(int level) {
        setLevel(level);
        prepareOperands(level);
        expression = buildExpression();
        return expression;
    }

    @Override
    public final Complication.ComplicationType getComplicationType() {
        return Complication.ComplicationType.DIVISION;
    }

    @Override
    public final void prepareOperands(int level) {
        int randomOperand = randomOperand(level);
        // With a range set, randomOperand gives the dividend and the divisor is picked from its
        // divisors, e.g. 12 gives [12, 1, 2, 3, 4, 6]; the bound of half plus one lists 2 twice
        // for dividend 2, as [2, 1, 2].
        if (maxNumber > 0) {
            ArrayList<Integer> operandDivisors = new ArrayList<>();
            operandDivisors.add(randomOperand);
            for (int i = 1; i <= (randomOperand / 2) + 1; i++) {
                if (randomOperand % i == 0) {
                    operandDivisors.add(i);
                }
            }
            Log.d("Division", "division list = " + operandDivisors.toString());
            int number = operandDivisors.get(new Random().nextInt(operandDivisors.size()));
            firstNumber = randomOperand;
            secondNumber = number;
        } else {
            int randomOperand2 = randomOperand(level);
            firstNumber = randomOperand * randomOperand2;
            secondNumber = (new Random().nextInt(3) + 1 == 1) ? randomOperand : randomOperand2;
        }
    }

    public final int randomOperand(int level) {
        // The level formula returns bit to bit + result - 1 and never less than 1, e.g. level 9
        // gives 1 to 3; the range branch needs both bounds positive.
        int result = Math.max(level / 3, 1);
        int bit = result / 4 + 1;
        if (maxNumber > 0 && minNumber > 0) {
            Log.d("Game", "Division maxNumber = " + maxNumber + " min = " + minNumber);
            return new Random().nextInt(maxNumber - minNumber + 1) + minNumber;
        }
        return new Random().nextInt(result) + bit;
    }
}
