/*
 * Wraps an Action as a Monitoring record that serializes into an ACTION-type AnalyticsEvent
 * carrying params and tags. Subclasses configure the shared Action constant with apply before
 * passing it in. The name is read from action.toString() only when serialize runs, so it reflects
 * that constant's most recent configuration.
 */
package com.aldatra.courses.analytics

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring
import com.aldatra.courses.model.CourseType

sealed class MonitoringAction(
    val action: Action,
    val params: Map<String, Any> = mapOf(),
) : Monitoring {

    override fun serialize(): AnalyticsEvent {
        return AnalyticsEvent(AnalyticsEvent.Type.ACTION, action.toString(), params, tags)
    }

    /**
     * Starts empty; serialize passes whatever driver types callers have added by then.
     */
    val tags: MutableSet<AnalyticsDriverType> = mutableSetOf()

    companion object

    class CoursePassed(courseType: CourseType) :
        MonitoringAction(
            Action.COURSE_PASSED.apply {
                setPrefix(AnalyticsUtils.courseTypeCode(courseType))
            },
        )

    class LevelPassed(action: Action, params: Map<String, Any> = mapOf()) :
        MonitoringAction(action, params)

    /**
     * The postfix adds 1 to levelNumber: SIMPLE_MULTIPLICATION with levelNumber 2 gives
     * action_sm_course_level_passed_3, and isThirdLevel is true.
     */
    class LevelPassedByThree(courseType: CourseType, levelNumber: Int) : MonitoringAction(
        Action.LEVEL_PASSED_BY_THREE.apply {
            setPrefix(AnalyticsUtils.courseTypeCode(courseType))
            setPostfix("_${levelNumber + 1}")
        },
    ) {
        val isThirdLevel: Boolean = (levelNumber + 1) % 3 == 0
    }

    class SubscriptionSuccess(action: Action, params: Map<String, Any> = mapOf()) :
        MonitoringAction(action, params) {
        companion object {
            val instance = SubscriptionSuccess(
                Action.SUCCESS.apply { setScreen(Screen.SUBSCRIPTION_SCREEN) },
            )
        }
    }
}
