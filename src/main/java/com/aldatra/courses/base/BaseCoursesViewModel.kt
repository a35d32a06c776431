/*
 * Base view model for course screens, holding the LiveData event channels that BaseCoursesFragment
 * forwards to the activity, plus screen analytics.
 */
package com.aldatra.courses.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.aldatra.analytics.Monitoring
import com.aldatra.courses.analytics.MonitoringScreen
import com.aldatra.courses.external.CoursesExternalManager
import com.aldatra.utils.Event

abstract class BaseCoursesViewModel(
    application: Application,
    val coursesExternalManager: CoursesExternalManager
) : AndroidViewModel(application), CoursesScreenAnalytics {

    val interstitialRequests = MutableLiveData<Event<String>>()

    val interstitialBannerRequests = MutableLiveData<Event<String>>()

    val completionEvents = MutableLiveData<Event<Unit>>()

    val createdEvent = MutableLiveData<Event<Unit>>()

    /**
     * The NotAScreen default makes BaseCoursesFragment.onResume skip tracking; override it to
     * report a real screen.
     */
    open fun getMonitoringScreen(): MonitoringScreen {
        return MonitoringScreen.NotAScreen.instance
    }

    fun trackScreen(monitoring: Monitoring) {
        // When the manager has no analytics instance, the event is dropped without error.
        coursesExternalManager.analytics?.track(monitoring.serialize())
    }

}
