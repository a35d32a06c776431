/*
 * Turns each Math Sprint screen into a screen-type analytics event. Every subclass passes a Screen
 * constant, and that constant's string form becomes the event name. serialize sends the event with
 * an empty map and an empty set.
 */
package com.aldatra.mathsprint.analytics

import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

sealed class MonitoringScreen(screen: Screen) : Monitoring {
    /**
     * Computed once from Screen.toString, so it carries the prefix, for example
     * scr_math_sprint_win.
     */
    private val screenName: String = screen.toString()

    override fun serialize(): AnalyticsEvent {
        return AnalyticsEvent(AnalyticsEvent.Type.SCREEN, this.screenName, emptyMap(), mutableSetOf())
    }

    data object MathSprintTutorialScreen : MonitoringScreen(Screen.MATH_SPRINT_TUTORIAL)

    data object MathSprintDifficultyScreen : MonitoringScreen(Screen.MATH_SPRINT_DIFFICULTY)

    data object MathSprintGameplayScreen : MonitoringScreen(Screen.MATH_SPRINT_GAMEPLAY)

    data object MathSprintWinScreen : MonitoringScreen(Screen.MATH_SPRINT_WIN)

    data object MathSprintLoseScreen : MonitoringScreen(Screen.MATH_SPRINT_LOSE)

    data object MathSprintAddTimeScreen : MonitoringScreen(Screen.MATH_SPRINT_ADD_TIME)

    data object MathSprintAddLifeScreen : MonitoringScreen(Screen.MATH_SPRINT_ADD_LIFE)
}
