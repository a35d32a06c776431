/*
 * Links the add-life dialog to its analytics screen by supplying the monitoring value the
 * inherited screen view model uses, and logs each button's click before running its callback.
 */
package com.aldatra.mathsprint.ui.dialog.add.life

import android.app.Application

import com.aldatra.analytics.Monitoring
import com.aldatra.mathsprint.analytics.MonitoringEvent
import com.aldatra.mathsprint.analytics.MonitoringScreen
import com.aldatra.mathsprint.ui.MathSprintScreenViewModel

internal class MathSprintAddLifeDialogViewModel(application: Application):
    MathSprintScreenViewModel(application) {
    override fun createMonitoring(): Monitoring =
        MonitoringScreen.MathSprintAddLifeScreen

    fun onFreeClick(onClick: () -> Unit) {
        reportMonitoring(MonitoringEvent.ClickMathSprintAddLifeReward)
        onClick()
    }

    fun onBuyClick(onClick: () -> Unit) {
        reportMonitoring(MonitoringEvent.ClickMathSprintAddLifeRestart)
        onClick()
    }

    fun onCloseClick(onClick: () -> Unit) {
        reportMonitoring(MonitoringEvent.ClickMathSprintAddLifeClose)
        onClick()
    }
}
