/*
 * Shows the how-to-play explanation before the first Math Sprint game. Whether it was seen is kept
 * in the app's preferences, so it appears once per install; the game waits while it is visible.
 */
package com.aldatra.mathsprint.ui.tutorial

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.aldatra.analytics.Monitoring
import com.aldatra.mathsprint.analytics.MonitoringAction
import com.aldatra.mathsprint.analytics.MonitoringScreen
import com.aldatra.mathsprint.ui.MathSprintScreenViewModel

internal class MathSprintTutorialViewModel(application: Application) :
    MathSprintScreenViewModel(application) {

    private val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var isVisible by mutableStateOf(false)
        private set

    override fun createMonitoring(): Monitoring = MonitoringScreen.MathSprintTutorialScreen

    /** Opens the tutorial when it was never finished; returns whether it opened. */
    fun showIfNeeded(): Boolean {
        if (prefs.getBoolean(KEY_SEEN, false)) return false
        isVisible = true
        reportMonitoring(MonitoringAction.TutorialStart)
        return true
    }

    fun finish() {
        isVisible = false
        prefs.edit().putBoolean(KEY_SEEN, true).apply()
        reportMonitoring(MonitoringAction.TutorialEnd)
    }

    companion object {
        private const val PREFS_NAME = "math_sprint"
        private const val KEY_SEEN = "tutorial_seen"
    }
}
