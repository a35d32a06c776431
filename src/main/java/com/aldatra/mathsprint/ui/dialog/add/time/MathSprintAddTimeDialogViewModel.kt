/*
 * Reports the add-time dialog screen and logs each of its button clicks before running the
 * callback.
 */
package com.aldatra.mathsprint.ui.dialog.add.time

import android.app.Application
import com.aldatra.analytics.Monitoring
import com.aldatra.mathsprint.analytics.MonitoringEvent
import com.aldatra.mathsprint.analytics.MonitoringScreen
import com.aldatra.mathsprint.ui.MathSprintScreenViewModel

/**
 * Each handler reports its click event first and then runs the callback it is given. The event is
 * therefore logged before the caller's action, such as closing the dialog, takes place.
 */
internal class MathSprintAddTimeDialogViewModel(application: Application) :
    MathSprintScreenViewModel(application) {
    /**
     * This is the screen that the base view model reports for this dialog.
     */
    override fun createMonitoring(): Monitoring = MonitoringScreen.MathSprintAddTimeScreen

    /**
     * Reward, restart and close each log a separate add-time event.
     */
    fun onRewardClick(onClick: () -> Unit) {
        reportMonitoring(MonitoringEvent.ClickMathSprintAddTimeReward)
        onClick()
    }

    fun onRestartClick(onClick: () -> Unit) {
        reportMonitoring(MonitoringEvent.ClickMathSprintAddTimeRestart)
        onClick()
    }

    fun onCloseClick(onClick: () -> Unit) {
        reportMonitoring(MonitoringEvent.ClickMathSprintAddTimeClose)
        onClick()
    }
}
