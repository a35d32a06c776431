/*
 * Counts elapsedMillis down one second per tick and publishes the whole seconds left; at ten
 * seconds or less it sends loseEvent once, guarded by levelStarted. At zero it shows 0, cancels
 * pending selection and sends winEvent once, guarded by adShown.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui

import kotlinx.coroutines.delay
import unnamed.EventUtils

suspend fun startTimer(model: SockToSockViewModel) {
    while (model.elapsedMillis > 0) {
        val totalSeconds: Long = model.elapsedMillis / 1000
        model.timerTextLiveData.setValue(SockToSockViewModel.formatTime(totalSeconds))
        if (totalSeconds <= 10 && !model.levelStarted) {
            model.levelStarted = true
            EventUtils.send(
                Unit,
                model.loseEvent
            )
        }
        delay(1000)
        model.elapsedMillis -= 1000
    }
    model.timerTextLiveData.setValue(SockToSockViewModel.formatTime(0))
    model.cancelPendingSelection()
    if (!model.adShown) {
        model.adShown = true
        EventUtils.send(
            Unit,
            model.winEvent
        )
    }
}
