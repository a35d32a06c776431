/*
 * Game difficulty levels, declared from the hardest to the simplest.
 */
package de.dralelia.brainstorm.models.game

enum class GameComplexity {
    EXTRA_HARD,
    HARD,
    SIMPLE,
}
