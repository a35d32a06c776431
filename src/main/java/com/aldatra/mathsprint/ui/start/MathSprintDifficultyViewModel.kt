/*
 * Plugs the difficulty screen's fixed monitoring identifier into the shared
 * MathSprintScreenViewModel base, which holds the screenReported flag the screen resets.
 */
package com.aldatra.mathsprint.ui.start

import android.app.Application
import com.aldatra.analytics.Monitoring
import com.aldatra.mathsprint.analytics.MonitoringScreen
import com.aldatra.mathsprint.ui.MathSprintScreenViewModel

class MathSprintDifficultyViewModel(app: Application) : MathSprintScreenViewModel(app) {
    override fun createMonitoring(): Monitoring {
        return MonitoringScreen.MathSprintDifficultyScreen
    }
}
