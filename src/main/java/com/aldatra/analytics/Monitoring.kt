package com.aldatra.analytics

/**
 * Anything that can be reported: a screen, an event or an action, turned into an AnalyticsEvent.
 */
interface Monitoring {
    fun serialize(): AnalyticsEvent
}
