/*
 * Base view model that reports screen views. A subclass overrides getMonitoringScreen to name its
 * screen, and trackScreen passes that screen through trackMonitoring to the shared
 * AnalyticsManager.analytics instance. The two LiveData fields carry untyped navigation and
 * message values to observers.
 */
package de.dralelia.brainstorm.abstracts.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.aldatra.analytics.Monitoring
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen

abstract class BaseViewModel(application: Application) : AndroidViewModel(application),
    ScreenAnalytics {

    val navigation = MutableLiveData<Any>()
    val messages = MutableLiveData<Any>()

    /**
     * The default NotAScreen turns trackScreen into a no-op, so only view models that override
     * this are tracked.
     */
    open fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.NotAScreen

    fun trackMonitoring(monitoring: Monitoring) {
        // Does nothing while AnalyticsManager.analytics is still null, so calls made before it is
        // assigned are dropped.
        AnalyticsManager.analytics?.track(monitoring.serialize())
    }

    open fun trackScreen() {
        // getMonitoringScreen is called twice here, so an override should return the same value on
        // each call.
        if (getMonitoringScreen() != MonitoringScreen.NotAScreen) {
            trackMonitoring(getMonitoringScreen())
        }
    }
}
