/*
 * Receives taps on the sock cells of the board.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui

import de.dralelia.brainstorm.ui.sock_to_sock.model.SockCell

interface SockListener {
    fun onSockClick(cell: SockCell)
}
