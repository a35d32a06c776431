/*
 * Pairs a loaded level with its saved board state as JSON, which is null when none exists.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import de.dralelia.brainstorm.ui.math_crossword.model.MathCrosswordLevel

data class MathCrosswordLevelSession(
    val level: MathCrosswordLevel,
    val savedBoardStateJson: String?
)
