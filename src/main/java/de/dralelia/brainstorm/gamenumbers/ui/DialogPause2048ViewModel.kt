/*
 * Turns the pause dialog's button actions into commands. Each public method wraps one Command in
 * an Event and sets it on commands, which the dialog observes and consumes once.
 */
package de.dralelia.brainstorm.gamenumbers.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.aldatra.utils.Event
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen

class DialogPause2048ViewModel(application: Application) : BaseViewModel(application) {

    sealed class Command {

        data object Home : Command()

        data object Continue : Command()

        data object Restart : Command()

        data object HowToPlay : Command()

        data object Close : Command()
    }

    /**
     * The Event wrapper lets the observer consume a command once, so a value replayed to a new
     * observer is ignored after it has been handled.
     */
    val commands: MutableLiveData<Event<Command>> = MutableLiveData()

    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.GamePlay2048Pause

    fun sendHome() {
        postEvent(Command.Home)
    }

    fun pause() {
        postEvent(Command.Continue)
    }

    fun restart() {
        postEvent(Command.Restart)
    }

    fun showHowToPlay() {
        postEvent(Command.HowToPlay)
    }

    fun close() {
        postEvent(Command.Close)
    }

    private fun postEvent(command: Command) {
        // Assigning value directly must happen on the main thread, where the click listeners that
        // call these methods run.
        commands.value = Event(command)
    }
}
