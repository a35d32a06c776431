/*
 * Finds the first two selected cells sharing a non-null pairId and sends their indices through
 * shakeEvent; with fewer than two such cells or no shared id, indices 0 and 1 are sent.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui

import com.aldatra.utils.Event
import de.dralelia.brainstorm.ui.sock_to_sock.model.SockCell

fun emitRewardedPair(model: SockToSockViewModel, cells: List<SockCell>) {
    var pair: Pair<Int?, Int?> = Pair<Int?, Int?>(0, 1)
    val selected = cells
        .filter { cell: SockCell -> cell.isSelected && cell.pairId != null }
    if (selected.size >= 2) {
        // The labelled break stops both loops at the first match.
        loopSelected@ for (i in selected.indices) {
            for (j in i + 1 until selected.size) {
                if (selected[i].pairId == selected[j].pairId) {
                    pair = Pair<Int?, Int?>(selected[i].index, selected[j].index)
                    break@loopSelected
                }
            }
        }
    }
    model.shakeEvent.setValue(Event<Pair<Int?, Int?>?>(pair))
}
