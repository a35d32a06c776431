/*
 * Sends one analytics event to the Firebase driver and then to the Facebook driver. track reads
 * the event's type to choose logScreen, logEvent or logAction. It skips any driver whose getType()
 * is listed in the event's forbiddenDriverTypes, and passes the id and payload on unchanged.
 */
package de.dralelia.brainstorm.analytics.base

import com.aldatra.analytics.Analytics
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.AnalyticsEvent.Type as EventType
import com.aldatra.analytics.MonitoringDriver
import de.dralelia.brainstorm.analytics.facebook.FacebookDriverImpl
import de.dralelia.brainstorm.analytics.firebase.FirebaseDriverImpl

class AnalyticsImpl(
    firebaseDriver: FirebaseDriverImpl,
    facebookDriver: FacebookDriverImpl
) : Analytics {

    /**
     * Built on the first track call and reused after that, so the driver list is fixed from that
     * point on.
     */
    private val drivers: Lazy<List<MonitoringDriver<*>>> = lazy {
        listOf(firebaseDriver, facebookDriver)
    }

    fun track(event: AnalyticsEvent) {
        when (event.type) {
            // For example, a SCREEN event whose forbiddenDriverTypes holds FacebookDriver reaches
            // only the Firebase logScreen, while an empty set reaches both drivers.
            EventType.SCREEN -> drivers.value
                .filter { !event.forbiddenDriverTypes.contains(it.getType()) }
                .forEach { it.logScreen(event.id, event.payload) }

            EventType.EVENT -> drivers.value
                .filter { !event.forbiddenDriverTypes.contains(it.getType()) }
                .forEach { it.logEvent(event.id, event.payload) }

            EventType.ACTION -> drivers.value
                .filter { !event.forbiddenDriverTypes.contains(it.getType()) }
                .forEach { it.logAction(event.id, event.payload) }
        }
    }
}
