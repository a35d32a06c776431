/*
 * Sends analytics calls to the Facebook App Events logger. Screens and actions are not told apart
 * from events: all three go through logEvent under their own name, with the payload turned into a
 * Bundle.
 */
package de.dralelia.brainstorm.analytics.facebook

import android.os.Bundle
import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.MonitoringDriver
import com.facebook.appevents.AppEventsLogger

class FacebookDriverImpl(private val logger: AppEventsLogger) :
    MonitoringDriver<AnalyticsDriverType.FacebookDriver> {
    override fun getType(): AnalyticsDriverType = AnalyticsDriverType.FacebookDriver

    override fun logScreen(screen: String, data: Map<String, Any?>) = logEvent(screen, data)

    override fun logEvent(event: String, data: Map<String, Any?>) {
        // An empty payload is sent as a bare event name with no parameters.
        if (data.isEmpty()) {
            logger.logEvent(event)
        } else {

            val dataBundle = Bundle().apply {
                // Every value is cast to String, so the payload may hold only non-null Strings.
                // For example, {"game" to "quiz"} becomes a Bundle with "quiz" under the key
                // "game".
                data.forEach { (key, value) ->
                    putString(key, value as String)
                }
            }
            logger.logEvent(event, dataBundle)
        }
    }

    override fun logAction(action: String, data: Map<String, Any?>) = logEvent(action, data)
}
