/*
 * Marks a clicked cell SELECTED or WRONG after a short delay; a wrong cell reverts to NONE a
 * second later, and pairMatched ends false on both paths.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui

import de.dralelia.brainstorm.ui.sock_to_sock.model.SockCell
import kotlinx.coroutines.delay

suspend fun onCellClick(cell: SockCell, list: List<SockCell>, model: SockToSockViewModel) {
    val clicked = cell.index
    delay(100)
    val matches = cell.matches(list)

    model.setCellState(
        clicked,
        if (matches) SockCell.SelectionState.SELECTED else SockCell.SelectionState.WRONG
    )
    model.selectedCell = cell
    if (matches) {
        model.pairMatched = false
        return
    }

    delay(1000)
    // Skips the reset if another click replaced selectedCell during the wait.
    if (model.selectedCell?.index == clicked) {
        model.setCellState(clicked, SockCell.SelectionState.NONE)
        model.selectedCell = null
    }
    model.pairMatched = false
}
