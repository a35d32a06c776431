/*
 * Declares the percent question type but produces nothing: generateLevel returns null, and
 * buildExpression has no case for PERCENT.
 */
package de.dralelia.brainstorm.models.game.base;

import de.dralelia.brainstorm.models.game.Complication;

public class PercentGame extends BrainGame {
    @Override
    public final String generateLevel(int level) {
        return null;
    }

    @Override
    public final Complication.ComplicationType getComplicationType() {
        return Complication.ComplicationType.PERCENT;
    }
}
