/*
 * Wraps an Event as a Monitoring record that serializes into an EVENT-type AnalyticsEvent, taking
 * the name from event.toString() when serialize runs.
 */
package com.aldatra.courses.analytics

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

sealed class MonitoringEvent(
    val event: Event,
) : Monitoring {
    override fun serialize(): AnalyticsEvent {
        return AnalyticsEvent(AnalyticsEvent.Type.EVENT, event.toString(), params, tags)
    }

    /**
     * No constructor sets this, so every event here serializes with an empty params map.
     */
    val params: Map<String, Any> = mapOf()
    val tags: MutableSet<AnalyticsDriverType> = mutableSetOf()

    companion object

    class OpenCourse(event: Event) : MonitoringEvent(event)

    class ClickCourseSubscription(event: Event) : MonitoringEvent(event) {
        companion object {
            /**
             * Created on first access, which also marks the shared SUBSCRIBE constant as a button.
             */
            val instance = ClickCourseSubscription(
                Event.SUBSCRIBE.apply {
                    setScreen(Screen.SUBSCRIPTION_SCREEN)
                    markAsButton()
                },
            )
        }
    }
}
