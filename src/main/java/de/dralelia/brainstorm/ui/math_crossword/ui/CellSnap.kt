/*
 * One saved cell: its row, column, digit and stub name.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

internal data class CellSnap(val r: Int, val c: Int, val digit: String, val stubName: String)
