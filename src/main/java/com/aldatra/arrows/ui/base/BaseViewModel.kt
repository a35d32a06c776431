/*
 * Base for the arrows view models: it names the monitoring screen a subclass reports, tracks that
 * screen when the view resumes and sends the subclass's button-click events. Navigation requests
 * go out as one-shot commands that the hosting fragment carries out.
 */
package com.aldatra.arrows.ui.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.aldatra.arrows.analytics.monitoring.MonitoringEvent
import com.aldatra.arrows.analytics.monitoring.MonitoringScreen
import com.aldatra.arrows.ui.base.navigation.NavigationCommand
import com.aldatra.utils.Event
import de.dralelia.brainstorm.analytics.AnalyticsManager

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Null for a view model whose screen is not tracked.
     */
    open fun getMonitoringScreen(): MonitoringScreen? = null

    open fun onResume() {
        getMonitoringScreen()?.let { AnalyticsManager.analytics?.track(it.serialize()) }
    }

    fun sendEvent(event: MonitoringEvent) {
        AnalyticsManager.analytics?.track(event.serialize())
    }

    fun trackEvent(event: MonitoringEvent) = sendEvent(event)

    val commands = MutableLiveData<Event<NavigationCommand>>()

    fun navigate(directions: NavDirections) {
        commands.value = Event(NavigationCommand.To(directions))
    }
}
