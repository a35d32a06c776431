package de.dralelia.brainstorm.analytics

import de.dralelia.brainstorm.analytics.base.AnalyticsImpl

object AnalyticsManager {
    /**
     * Stays null until something assigns it; while null, trackMonitoring drops every event without
     * error.
     */
    var analytics: AnalyticsImpl? = null
}
