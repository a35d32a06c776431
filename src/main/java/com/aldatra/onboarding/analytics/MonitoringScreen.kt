/*
 * Wraps Screen constants as Monitoring items whose serialize produces a SCREEN AnalyticsEvent with
 * no attributes. Unlike the action and event wrappers, the name is captured from Screen.toString
 * once, when each object is constructed. Later postfix changes on the Screen constant therefore do
 * not alter an already created object's name.
 */
package com.aldatra.onboarding.analytics

import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

sealed class MonitoringScreen(
    screen: Screen,
) : Monitoring {

    private val name = screen.toString()
    private val attributes = emptyMap<String, Any>()

    override fun serialize(): AnalyticsEvent {
        return AnalyticsEvent(
            AnalyticsEvent.Type.SCREEN,
            name,
            attributes,
            mutableSetOf(),
        )
    }

    object NotAScreen : MonitoringScreen(Screen.EMPTY)

    object MathOnboardingPreview : MonitoringScreen(Screen.MATH_ONBOARDING_PREVIEW)

    object MathOnboardingGender : MonitoringScreen(Screen.MATH_ONBOARDING_GENDER)

    object MathOnboardingAge : MonitoringScreen(Screen.MATH_ONBOARDING_AGE)

    object MathOnboardingGoal : MonitoringScreen(Screen.MATH_ONBOARDING_GOAL)

    object MathOnboardingImprove : MonitoringScreen(Screen.MATH_ONBOARDING_IMPROVE)

    /**
     * Uses the same Screen as MathOnboardingPreview, so with no postfix set both report
     * src_onboarding_preview.
     */
    object MathOnboardingPreviewPage : MonitoringScreen(Screen.MATH_ONBOARDING_PREVIEW)

    object MathOnboardingFinish : MonitoringScreen(Screen.MATH_ONBOARDING_FINISH)

    object MathOnboardingSubscription : MonitoringScreen(Screen.MATH_ONBOARDING_SUBSCRIPTION)

    object MathOnboardingAfterSubscription : MonitoringScreen(Screen.MATH_ONBOARDING_AFTER_SUBSCRIPTION)
}
