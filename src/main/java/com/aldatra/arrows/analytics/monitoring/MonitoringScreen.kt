/*
 * Turns each known screen into an analytics event of type SCREEN. Each nested data object fixes
 * one Screen value, and serialize wraps that screen's string form in an AnalyticsEvent with an
 * empty parameter map and an empty set.
 */
package com.aldatra.arrows.analytics.monitoring

import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

sealed class MonitoringScreen(screen: Screen) : Monitoring {

    /**
     * Taken from Screen.toString once, at construction. For example, ArrowsSettingsScreen yields
     * "scr_arrows_settings" followed by whatever postfix the enum holds at that moment.
     */
    private val screenName = screen.toString()
    private val parameters: Map<String, Any> = mapOf()

    override fun serialize(): AnalyticsEvent {
        return AnalyticsEvent(AnalyticsEvent.Type.SCREEN, screenName, parameters, mutableSetOf())
    }

    data object NotAScreen : MonitoringScreen(Screen.EMPTY)

    data object ArrowsGameplayScreen : MonitoringScreen(Screen.ARROWS_GAMEPLAY)

    data object ArrowsOutOfLivesScreen : MonitoringScreen(Screen.ARROWS_OUT_OF_LIVES)

    data object ArrowsOutOfAttemptsScreen : MonitoringScreen(Screen.ARROWS_OUT_OF_ATTEMPTS)

    data object ArrowsAddBoosterScreen : MonitoringScreen(Screen.ARROWS_ADD_BOOSTER)

    data object ArrowsSettingsScreen : MonitoringScreen(Screen.ARROWS_SETTINGS)

    data object ArrowsChooseLanguageScreen : MonitoringScreen(Screen.ARROWS_CHOOSE_LANGUAGE)

    data object ArrowsWinLevelScreen : MonitoringScreen(Screen.ARROWS_WIN_LEVEL)
}
