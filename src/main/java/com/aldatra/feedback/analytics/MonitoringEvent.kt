/*
 * Fixed feedback-screen button events that serialize as EVENT analytics records, plus a general
 * form for any Event with properties. On first access, each singleton's companion marks its enum
 * constant as a button and sets the feedback screen. Those constants are shared, so this also
 * changes the name that any later user of the same constant serializes.
 */
package com.aldatra.feedback.analytics

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

internal sealed class MonitoringEvent(
  val event: Event,
  val properties: Map<String, Any> = mapOf()
) : Monitoring {

  /**
   * Starts empty, but on the shared singletons anything added stays for every later serialization.
   */
  val tags: MutableSet<AnalyticsDriverType> = mutableSetOf()

  override fun serialize(): AnalyticsEvent {
    return AnalyticsEvent(AnalyticsEvent.Type.EVENT, this.event.toString(), properties, tags)
  }

  companion object

  class ClickCloseFeedback private constructor(event: Event) : MonitoringEvent(event) {

    companion object {
      val instance = ClickCloseFeedback(Event.CLOSE.apply {
        setScreen(Screen.FEEDBACK_SCREEN)
        markAsButton()
      })
    }
  }

  class ClickAddImageFeedback private constructor(event: Event) : MonitoringEvent(event) {

    companion object {
      val instance = ClickAddImageFeedback(Event.ADD_IMAGE.apply {
        setScreen(Screen.FEEDBACK_SCREEN)
        markAsButton()
      })
    }
  }

  class ClickRemoveImageFeedback private constructor(event: Event) : MonitoringEvent(event) {

    companion object {
      val instance = ClickRemoveImageFeedback(Event.REMOVE_IMAGE.apply {
        setScreen(Screen.FEEDBACK_SCREEN)
        markAsButton()
      })
    }
  }

  class ClickSubmitFeedback private constructor(event: Event) : MonitoringEvent(event) {

    companion object {
      val instance = ClickSubmitFeedback(Event.SUBMIT.apply {
        setScreen(Screen.FEEDBACK_SCREEN)
        markAsButton()
      })
    }
  }

  class ClickBackFeedback private constructor(event: Event) : MonitoringEvent(event) {

    companion object {
      val instance = ClickBackFeedback(Event.BACK.apply {
        setScreen(Screen.FEEDBACK_SCREEN)
        markAsButton()
      })
    }
  }

  /**
   * Sets no screen or type itself, so its name depends on earlier setup: CLOSE reads close before
   * ClickCloseFeedback.instance is touched and btn_<screen value>_close after.
   */
  class ClickFeedbackButton(
    event: Event,
    properties: Map<String, Any> = emptyMap()
  ) : MonitoringEvent(event, properties)
}
