/*
 * Holds the process-wide AnalyticsImpl that view models and game code report through. It stays
 * null until it is assigned, and every call made while it is null is skipped.
 */
package de.dralelia.brainstorm.analytics

import de.dralelia.brainstorm.analytics.base.AnalyticsImpl
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent

object AnalyticsManager {
    @JvmField
    var analytics: AnalyticsImpl? = null

    fun logSkip(gameName: String) {
        analytics?.track(MonitoringEvent.ClickGamePlaySkipQuestion(Event.SKIP, mapOf("game" to gameName)).serialize())
    }
}
