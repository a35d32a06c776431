/*
 * Backs the internet dialog. It holds the event LiveData that the fragment both writes to and
 * observes, and it names this screen as NoInternetScreen for monitoring.
 */
package de.dralelia.brainstorm.ui.brainover.internet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.aldatra.utils.Event
import de.dralelia.brainstorm.abstracts.viewmodel.BaseNavigationViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen

class InternetSettingsViewModel(application: Application) :
    BaseNavigationViewModel(application) {

    // Each event opens the system wireless settings screen.
    val events = MutableLiveData<Event<Unit>>()

    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.NoInternetScreen
}
