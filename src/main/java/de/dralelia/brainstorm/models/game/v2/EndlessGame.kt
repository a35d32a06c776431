/*
 * Gives implementing games a read-only current level, as QuestionGame and EndlessPowerMemoGame do.
 */
package de.dralelia.brainstorm.models.game.v2

interface EndlessGame {
    val level: Int
}
