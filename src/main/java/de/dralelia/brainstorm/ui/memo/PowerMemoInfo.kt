/*
 * Holds a boolean grid and counts its true cells at construction.
 */
package de.dralelia.brainstorm.ui.memo

class PowerMemoInfo(
    val grid: Grid
) {
    val markedCount: Int = grid.map { row -> row.count { it } }.sum()
}

typealias Grid = Array<BooleanArray>
