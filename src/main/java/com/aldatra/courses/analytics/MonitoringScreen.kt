/*
 * Wraps a Screen as a Monitoring record that serializes into a SCREEN-type AnalyticsEvent with
 * params and tags. The subclasses differ only by type. Several expose a shared instance bound to a
 * fixed Screen.
 */
package com.aldatra.courses.analytics

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

sealed class MonitoringScreen(
    screen: Screen,
    val params: Map<String, Any> = mapOf(),
) : Monitoring {

    /**
     * Computed once at construction, so a prefix set on the Screen afterwards is not reflected;
     * Action and Event names, by contrast, are read when serialize runs. COURSE_SCREEN with prefix
     * sm gives src_sm_course_levels.
     */
    val name = screen.toString()

    override fun serialize(): AnalyticsEvent {
        return AnalyticsEvent(AnalyticsEvent.Type.SCREEN, name, params, tags)
    }

    /**
     * Starts empty; serialize passes whatever driver types callers have added by then.
     */
    val tags: MutableSet<AnalyticsDriverType> = mutableSetOf()

    companion object

    class CourseScreen(screen: Screen, params: Map<String, Any> = mapOf()) :
        MonitoringScreen(screen, params)

    class CourseLevelScreen(screen: Screen, params: Map<String, Any> = mapOf()) :
        MonitoringScreen(screen, params)

    class CourseLevelFinishScreen(screen: Screen, params: Map<String, Any> = mapOf()) :
        MonitoringScreen(screen, params)

    class CourseGameTwoPhasesScreen(screen: Screen, params: Map<String, Any> = mapOf()) :
        MonitoringScreen(screen, params)

    class CourseGameTrueFalseScreen(screen: Screen, params: Map<String, Any> = mapOf()) :
        MonitoringScreen(screen, params)

    class CourseSubscriptionScreen(screen: Screen, params: Map<String, Any> = mapOf()) :
        MonitoringScreen(screen, params) {
        companion object {
            /**
             * Created when the companion is first accessed, so its name keeps whatever prefix
             * SUBSCRIPTION_SCREEN had at that moment.
             */
            val instance = CourseSubscriptionScreen(Screen.SUBSCRIPTION_SCREEN)
        }
    }

    class CourseSubscriptionAndRewardScreen(screen: Screen, params: Map<String, Any> = mapOf()) :
        MonitoringScreen(screen, params) {
        companion object {
            val instance = CourseSubscriptionAndRewardScreen(Screen.SUBSCRIPTION_AND_REWARD_DIALOG)
        }
    }

    class CourseRewardScreen(screen: Screen, params: Map<String, Any> = mapOf()) :
        MonitoringScreen(screen, params) {
        companion object {
            val instance = CourseRewardScreen(Screen.REWARD_DIALOG)
        }
    }

    class NotAScreen(screen: Screen, params: Map<String, Any> = mapOf()) :
        MonitoringScreen(screen, params) {
        companion object {
            /**
             * Uses EMPTY, whose name is src_ followed by any prefix set on it.
             */
            val instance = NotAScreen(Screen.EMPTY)
        }
    }
}
