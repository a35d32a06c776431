/*
 * Sends analytics calls to FirebaseAnalytics. Events and actions are logged the same way through
 * logEvent, with the payload copied into a Bundle. Screens are logged as events too, with one
 * parameter added.
 */
package de.dralelia.brainstorm.analytics.firebase

import android.os.Bundle
import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.MonitoringDriver
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseDriverImpl(private val analytics: FirebaseAnalytics) :
    MonitoringDriver<AnalyticsDriverType.FirebaseDriver> {

    override fun getType(): AnalyticsDriverType = AnalyticsDriverType.FirebaseDriver

    /**
     * The map plus replaces any item_name the caller passed with the screen name. Because that
     * entry is always added, screens never take the empty-payload path.
     */
    override fun logScreen(screen: String, data: Map<String, Any?>) {
        // The screen name is also sent as the item name parameter
        logEvent(screen, data + mapOf("item_name" to screen))
    }

    override fun logEvent(event: String, data: Map<String, Any?>) {
        // An empty payload is logged with a null parameter bundle.
        if (data.isEmpty()) {
            analytics.logEvent(event, null)
        } else {

            val dataBundle = Bundle().apply {
                // Each value is cast to String, so the payload may hold only non-null String
                // values.
                data.forEach { (key, value) -> putString(key, value as String) }
            }
            analytics.logEvent(event, dataBundle)
        }
    }

    override fun logAction(action: String, data: Map<String, Any?>) {
        logEvent(action, data)
    }
}
