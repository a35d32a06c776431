/*
 * Wraps an Action as a monitoring record that serializes to an ACTION analytics event, named by
 * the action's string and carrying empty properties.
 */
package com.aldatra.feedback.analytics

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

internal sealed class MonitoringAction(val action: Action) : Monitoring {

  val properties: Map<String, Any> = mapOf()

  val tags: MutableSet<AnalyticsDriverType> = mutableSetOf()

  override fun serialize(): AnalyticsEvent {
    return AnalyticsEvent(AnalyticsEvent.Type.ACTION, this.action.toString(), properties, tags)
  }

  class PhotoSelected private constructor(action: Action) : MonitoringAction(action) {

    companion object {
      /**
       * Sets the screen on the shared Action constant once, when this companion is first
       * initialized.
       */
      val instance = PhotoSelected(Action.PHOTO_SELECTED.apply {
        setScreen(Screen.FEEDBACK_SCREEN)
      })
    }
  }
}
