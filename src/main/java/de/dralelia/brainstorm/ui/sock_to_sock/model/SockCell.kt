/*
 * One cell of the sock board. id is the cell's fixed board position, value the sock drawn in it
 * and iconResId its picture; isSelected tells that the cell holds a sock (false marks a slot that
 * replaceSocks refills), and selectionState how the cell is highlighted.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.model

import de.dralelia.brainstorm.ui.sock_to_sock.util.SockBoardGenerator

data class SockCell(
    val id: Int,
    val value: Int?,
    val iconResId: Int?,
    val isSelected: Boolean = true,
    val selectionState: SelectionState = SelectionState.NONE
) {
    val index: Int
        get() = id

    val pairId: Int?
        get() = value

    val imageRes: Int?
        get() = iconResId

    val isVisible: Boolean
        get() = isSelected

    /**
     * Two socks pair when they show the same value or form one entry of the generator's pool.
     */
    fun pairsWith(other: SockCell): Boolean {
        val a = value ?: return false
        val b = other.value ?: return false
        if (other.id == id) return false
        return a == b || SockBoardGenerator.pairs.any { it.size >= 2 && ((it[0] == a && it[1] == b) || (it[0] == b && it[1] == a)) }
    }

    /**
     * True when the other selected sock on the board pairs with this one.
     */
    fun matches(list: List<SockCell>): Boolean =
        list.any { it.isSelected && it.selectionState == SelectionState.SELECTED && pairsWith(it) }

    enum class SelectionState {
        NONE,
        SELECTED,
        WRONG,
        MATCHED
    }
}
