/*
 * Base view model that logs a screen analytics event at most once per instance, using the
 * monitoring object a subclass builds. A companion helper logs any monitoring object directly,
 * without the once-only guard.
 */
package com.aldatra.mathsprint.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.aldatra.analytics.Monitoring
import com.aldatra.mathsprint.MathSprint
import com.aldatra.mathsprint.analytics.MonitoringScreen

abstract class MathSprintScreenViewModel(application: Application) :
    AndroidViewModel(application) {
    /** Cleared by a screen when it leaves composition, so its next showing reports again. */
    var screenReported = false

    abstract fun createMonitoring(): Monitoring?

    open fun reportScreenOnce() {
        if (screenReported) return
        // A null monitoring leaves the flag unset, so a later call can still report.
        val screen = createMonitoring() ?: return
        screenReported = true
        // When MathSprint.analytics is null, nothing is logged, yet the screen still counts as
        // reported.
        MathSprint.analytics?.track((screen as MonitoringScreen).serialize())
    }

    companion object {
        @JvmStatic
        fun reportMonitoring(monitoring: Monitoring) {
            MathSprint.analytics?.track(monitoring.serialize())
        }
    }
}
