/*
 * Wraps Action constants as Monitoring items whose serialize produces an ACTION AnalyticsEvent
 * named by the action's toString, with no attributes. Subclasses configure the shared constant in
 * their constructor arguments. The name is read only when serialize runs, so it reflects whatever
 * was last set on that constant.
 */
package com.aldatra.onboarding.analytics

import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

sealed class MonitoringAction(
    private val action: Action,
) : Monitoring {

    private val attributes = emptyMap<String, Any>()

    override fun serialize(): AnalyticsEvent {
        return AnalyticsEvent(
            AnalyticsEvent.Type.ACTION,
            action.toString(),
            attributes,
            mutableSetOf(),
        )
    }

    object TrialSwitcherToggled : MonitoringAction(Action.TRIAL_SWITCHER_TOGGLE)

    object MathOnboardingGenderSelect : MonitoringAction(Action.MATH_ONBOARDING_GENDER_SELECT)

    object MathOnboardingAgeSelect : MonitoringAction(Action.MATH_ONBOARDING_AGE_SELECT)

    object MathOnboardingGoalSelect : MonitoringAction(Action.MATH_ONBOARDING_GOAL_SELECT)

    /**
     * The underscore is added here because Action.setPostfix appends its value verbatim, so id x
     * gives action_onb_improve_select_x.
     */
    class MathOnboardingImproveSelect(id: String) :
        MonitoringAction(Action.MATH_ONBOARDING_IMPROVE_SELECT.apply {
            setPostfix("_$id")
        })

    class SubscriptionSuccess(
        screen: Screen,
        id: String,
    ) : MonitoringAction(Action.SUCCESS.apply {
        setScreen(screen)
        setPrefixWithSeparator(id)
    })

}
