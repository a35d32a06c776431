/*
 * Reports the level-complete dialog screen and logs each of its button clicks before running the
 * callback.
 */
package com.aldatra.mathsprint.ui.dialog.win

import android.app.Application
import com.aldatra.analytics.Monitoring
import com.aldatra.mathsprint.analytics.MonitoringEvent
import com.aldatra.mathsprint.analytics.MonitoringScreen
import com.aldatra.mathsprint.ui.MathSprintScreenViewModel

/**
 * Each handler reports its click event and then runs the callback it was handed. Monitoring is
 * therefore logged before the dialog acts.
 */
internal class MathSprintWinDialogViewModel(application: Application) :
    MathSprintScreenViewModel(application) {
    /**
     * This is the screen reported for the level-complete dialog.
     */
    override fun createMonitoring(): Monitoring = MonitoringScreen.MathSprintWinScreen

    /**
     * Next and restart log ClickMathSprintFinish events.
     */
    fun onNextClick(onClick: () -> Unit) {
        reportMonitoring(MonitoringEvent.ClickMathSprintFinishNext)
        onClick()
    }

    fun onRestartClick(onClick: () -> Unit) {
        reportMonitoring(MonitoringEvent.ClickMathSprintFinishRestart)
        onClick()
    }

    /**
     * Home and close log ClickMathSprintWin events instead.
     */
    fun onHomeClick(onClick: () -> Unit) {
        reportMonitoring(MonitoringEvent.ClickMathSprintWinHome)
        onClick()
    }

    fun onCloseClick(onClick: () -> Unit) {
        reportMonitoring(MonitoringEvent.ClickMathSprintWinClose)
        onClick()
    }
}
