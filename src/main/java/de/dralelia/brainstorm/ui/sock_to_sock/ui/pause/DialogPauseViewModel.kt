/*
 * Holds the pause dialog's state. The commands LiveData carries one event for each button press,
 * and paused tells onDismiss whether a button has already dealt with the timer.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui.pause

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.aldatra.utils.Event
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen

class DialogPauseViewModel(application: Application) : BaseViewModel(application) {

    val commands = MutableLiveData<Event<Command>>()

    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.SockToSockPauseScreen

    /**
     * Stays false when the dialog closes without a button press.
     */
    var paused = false

    sealed class Command {
        data object Continue : Command()
        data object Close : Command()
        data object Home : Command()
    }
}
