/*
 * Backend driver contract: it reports its type and accepts screen, event and action logs.
 */
package com.aldatra.analytics

interface MonitoringDriver<T : AnalyticsDriverType> {

    fun getType(): AnalyticsDriverType

    fun logScreen(screen: String, data: Map<String, Any?>)

    fun logEvent(event: String, data: Map<String, Any?>)

    fun logAction(action: String, data: Map<String, Any?>)
}
