/*
 * Reports the game-over dialog screen and logs each of its button clicks before running the
 * callback.
 */
package com.aldatra.mathsprint.ui.dialog.lose

import android.app.Application
import com.aldatra.analytics.Monitoring
import com.aldatra.mathsprint.analytics.MonitoringEvent
import com.aldatra.mathsprint.analytics.MonitoringScreen
import com.aldatra.mathsprint.ui.MathSprintScreenViewModel

internal class MathSprintLoseDialogViewModel(application: Application) :
    MathSprintScreenViewModel(application) {
    override fun createMonitoring(): Monitoring = MonitoringScreen.MathSprintLoseScreen

    fun onHomeClick(onClick: () -> Unit) {
        reportMonitoring(MonitoringEvent.ClickMathSprintLoseHome)
        onClick()
    }

    fun onCloseClick(onClick: () -> Unit) {
        reportMonitoring(MonitoringEvent.ClickMathSprintLoseClose)
        onClick()
    }
}
