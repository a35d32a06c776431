/*
 * Writes each screen, event and action to Timber's debug log under one fixed tag, appending the
 * payload only when it is not empty.
 */
package com.aldatra.analytics

import timber.log.Timber

class LoggingDriver : MonitoringDriver<AnalyticsDriverType.LoggingDriver> {
    override fun getType(): AnalyticsDriverType = AnalyticsDriverType.LoggingDriver

    override fun logScreen(screen: String, data: Map<String, Any?>) {
        Timber.tag("LoggingDriver").d("screen = $screen ${data.formatData()}")
    }

    override fun logEvent(event: String, data: Map<String, Any?>) {
        Timber.tag("LoggingDriver").d("event = $event ${data.formatData()}")
    }

    override fun logAction(action: String, data: Map<String, Any?>) {
        Timber.tag("LoggingDriver").d("action = $action ${data.formatData()}")
    }

    companion object {
        @JvmStatic
        fun Map<String, Any?>.formatData(): String {
            // An empty map gives an empty string; otherwise the map's toString follows a leading
            // space, e.g. " data = {level=3}".
            return if (isEmpty()) "" else " data = $this"
        }
    }
}
