/*
 * How a digit placed in an input cell compares with the level's answer for that cell.
 */
package de.dralelia.brainstorm.ui.math_crossword.model

enum class MathCrosswordInputAnswerStub {
    NONE,
    CORRECT,
    WRONG
}
