/*
 * A saved board: optional cell entries plus the rack's digits.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import java.util.AbstractList
import java.util.ArrayList

internal data class BoardSnap(val cells: ArrayList<CellSnap?>, val rackDigits: AbstractList<Int>)
