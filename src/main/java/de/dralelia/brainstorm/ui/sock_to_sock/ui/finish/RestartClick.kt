/*
 * Resets the lazily built repository, then fires restartEvent for the activity.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui.finish

import com.aldatra.utils.Event

suspend fun restartClick(viewModel: SockToSockFinishViewModel) {
    viewModel.repository.value.reset()
    viewModel.restartEvent.value = Event(Unit)
}
