/*
 * Maps a zero-based level index and content set to a JSON asset path, e.g. index 0 with EXPERT
 * gives "math_crossword/expert/Level_1.json".
 */
package de.dralelia.brainstorm.ui.math_crossword.data

object MathCrosswordLevelAssets {
    fun buildLevelPath(
        levelIndex: Int,
        contentSet: MathCrosswordContentSet
    ): String {
        val folder = when (contentSet) {
            MathCrosswordContentSet.STANDARD -> "math_crossword"
            MathCrosswordContentSet.EXPERT -> "math_crossword/expert"
        }
        val levelNumber = levelIndex + 1
        return "$folder/Level_$levelNumber.json"
    }
}
