/*
 * Wraps Event constants as Monitoring items whose serialize produces an EVENT AnalyticsEvent named
 * by the event's toString, with no attributes. Each object applies its screen and button marking
 * to a shared Event constant when the object is first initialized, and several objects share
 * CLOSE, START, NEXT and BUY. Because the name is taken when the object is constructed, it reflects
 * the configuration applied to that constant at that moment.
 */
package com.aldatra.onboarding.analytics

import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

sealed class MonitoringEvent(
    private val event: Event,
) : Monitoring {

    private val attributes = emptyMap<String, Any>()

    private val eventName = event.toString()

    override fun serialize(): AnalyticsEvent {
        return AnalyticsEvent(
            AnalyticsEvent.Type.EVENT,
            eventName,
            attributes,
            mutableSetOf(),
        )
    }

    companion object

    /**
     * Gives btn_onboarding_subscription_one_close.
     */
    object CloseClickSubscription : MonitoringEvent(Event.CLOSE.apply {
        setScreen(Screen.MATH_ONBOARDING_SUBSCRIPTION)
        markAsButton()
    })

    object CloseClickAfterSubscription : MonitoringEvent(Event.CLOSE.apply {
        setScreen(Screen.MATH_ONBOARDING_AFTER_SUBSCRIPTION)
        markAsButton()
    })

    object CloseImproveSubscription : MonitoringEvent(Event.CLOSE.apply {
        setScreen(Screen.MATH_ONBOARDING_IMPROVE)
        markAsButton()
    })

    object StartClickSubscription : MonitoringEvent(Event.START.apply {
        setScreen(Screen.MATH_ONBOARDING_SUBSCRIPTION)
        markAsButton()
    })

    object StartClickAfterSubscription : MonitoringEvent(Event.START.apply {
        setScreen(Screen.MATH_ONBOARDING_AFTER_SUBSCRIPTION)
        markAsButton()
    })

    object NextClickPreview : MonitoringEvent(Event.NEXT.apply {
        setScreen(Screen.MATH_ONBOARDING_PREVIEW)
        markAsButton()
    })

    object NextClickGender : MonitoringEvent(Event.NEXT.apply {
        setScreen(Screen.MATH_ONBOARDING_GENDER)
        markAsButton()
    })

    object NextClickAge : MonitoringEvent(Event.NEXT.apply {
        setScreen(Screen.MATH_ONBOARDING_AGE)
        markAsButton()
    })

    object BuyClickImprove : MonitoringEvent(Event.BUY.apply {
        setScreen(Screen.MATH_ONBOARDING_IMPROVE)
        markAsButton()
        setPostfix("")
    })

    object NextClickGoal : MonitoringEvent(Event.NEXT.apply {
        setScreen(Screen.MATH_ONBOARDING_GOAL)
        markAsButton()
    })

    object NextClickImprove : MonitoringEvent(Event.NEXT.apply {
        setScreen(Screen.MATH_ONBOARDING_IMPROVE)
        markAsButton()
    })

    object NextClickFinish : MonitoringEvent(Event.NEXT.apply {
        setScreen(Screen.MATH_ONBOARDING_FINISH)
        markAsButton()
    })

    /**
     * Each new instance overwrites the postfix on the shared BUY constant, so id m gives
     * btn_onboarding_subscription_one_buy_m. BuyClickImprove clears it again in its setup.
     */
    class ClickMainOnboardingBuy(id: String) : MonitoringEvent(Event.BUY.apply {
        setScreen(Screen.MATH_ONBOARDING_SUBSCRIPTION)
        markAsButton()
        setPostfix(id)
    })
}
