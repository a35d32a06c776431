/*
 * Counts elapsedMillis down one second per tick and publishes the whole seconds left; at ten
 * seconds or less it raises the low-time warning once, guarded by levelStarted. At zero it shows 0,
 * cancels pending selection and reports the time-out as a loss once, guarded by adShown.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui

import kotlinx.coroutines.delay
import com.aldatra.utils.Event

suspend fun startTimer(model: SockToSockViewModel) {
    while (model.elapsedMillis > 0) {
        val totalSeconds: Long = model.elapsedMillis / 1000
        model.timerTextLiveData.setValue(SockToSockViewModel.formatTime(totalSeconds))
        if (totalSeconds <= 10 && !model.levelStarted) {
            model.levelStarted = true
            model.timerWarningLiveEvent.value = Event(Unit)
        }
        delay(1000)
        model.elapsedMillis -= 1000
    }
    model.timerTextLiveData.setValue(SockToSockViewModel.formatTime(0))
    model.cancelPendingSelection()
    if (!model.adShown) {
        model.adShown = true
        model.loseEvent.value = Event(Unit)
    }
}
