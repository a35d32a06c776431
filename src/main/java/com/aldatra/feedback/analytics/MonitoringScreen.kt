/*
 * Monitoring records for screen views, serialized as SCREEN analytics events with empty
 * properties.
 */
package com.aldatra.feedback.analytics

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

internal abstract class MonitoringScreen(screen: Screen) : Monitoring {

  /**
   * Taken once at construction from the screen's string form.
   */
  private val name: String = screen.toString()

  val tags: MutableSet<AnalyticsDriverType> = mutableSetOf()

  val properties: Map<String, Any> = mapOf()

  override fun serialize(): AnalyticsEvent {
    return AnalyticsEvent(AnalyticsEvent.Type.SCREEN, name, properties, tags)
  }

  class FeedbackScreen private constructor(screen: Screen) : MonitoringScreen(screen) {
    companion object {
      /**
       * Single shared instance, so its tags set persists across every serialization.
       */
      val instance = FeedbackScreen(Screen.FEEDBACK_SCREEN)
    }
  }
}
