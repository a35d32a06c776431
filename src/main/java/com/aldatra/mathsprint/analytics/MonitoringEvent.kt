/*
 * Defines the sealed set of Math Sprint click events, each a parameterless singleton bound to one
 * Event constant. Each serializes through the shared serialize into an EVENT-type AnalyticsEvent
 * named by its Event's toString.
 */
package com.aldatra.mathsprint.analytics

import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

public sealed class MonitoringEvent(
    public val event: Event
) : Monitoring {

    /**
     * This map is private and always empty, so no click event can carry parameters, and the labels
     * are passed as an empty set too.
     */
    private val parameters: Map<String, String> = emptyMap()

    override fun serialize(): AnalyticsEvent =
        AnalyticsEvent(AnalyticsEvent.Type.EVENT, event.toString(), parameters, mutableSetOf())

    data object ClickMathSprintAddLifeReward : MonitoringEvent(Event.CLICK_ADD_LIFE_REWARD)
    data object ClickMathSprintAddLifeClose : MonitoringEvent(Event.CLICK_ADD_LIFE_CLOSE)
    data object ClickMathSprintAddLifeRestart : MonitoringEvent(Event.CLICK_ADD_LIFE_RESTART)


    data object ClickMathSprintFinishRestart : MonitoringEvent(Event.CLICK_FINISH_RESTART)
    data object ClickMathSprintFinishNext : MonitoringEvent(Event.CLICK_FINISH_NEXT)

    data object ClickMathSprintAddTimeReward : MonitoringEvent(Event.CLICK_ADD_TIME_REWARD)
    data object ClickMathSprintAddTimeClose : MonitoringEvent(Event.CLICK_ADD_TIME_CLOSE)
    data object ClickMathSprintAddTimeRestart : MonitoringEvent(Event.CLICK_ADD_TIME_RESTART)

    data object ClickMathSprintLoseHome : MonitoringEvent(Event.CLICK_LOSE_HOME)
    data object ClickMathSprintLoseClose : MonitoringEvent(Event.CLICK_LOSE_CLOSE)

    data object ClickMathSprintWinHome : MonitoringEvent(Event.CLICK_WIN_HOME)
    data object ClickMathSprintWinClose : MonitoringEvent(Event.CLICK_WIN_CLOSE)

    /**
     * A new click event needs only an Event constant and a data object here; serialize needs no
     * change.
     */
    data object ClickMathSprintDifficultyStart : MonitoringEvent(Event.CLICK_DIFFICULTY_START)
}
