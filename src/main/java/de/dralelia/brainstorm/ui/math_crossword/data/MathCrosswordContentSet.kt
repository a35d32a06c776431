/*
 * The level packs a math crossword run can draw from.
 */
package de.dralelia.brainstorm.ui.math_crossword.data

enum class MathCrosswordContentSet {
    STANDARD,
    EXPERT
}
