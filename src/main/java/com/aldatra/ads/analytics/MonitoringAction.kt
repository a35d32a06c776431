/*
 * Turns fixed ad actions into analytics events. Each nested class has a private constructor and a
 * single shared instance bound to one Action, so callers use forms like
 * MonitoringAction.RewardedShow.instance. @JvmField exposes that instance to Java as a static
 * field. serialize builds an ACTION-type event named by Action.toString, with empty extras and
 * tags.
 */
package com.aldatra.ads.analytics

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

sealed class MonitoringAction(
    private val action: Action
) : Monitoring {

    /**
     * Nothing in this class adds to this set, so serialize passes it on empty.
     */
    private val tags = mutableSetOf<AnalyticsDriverType>()
    private val extras: Map<String, Any> = emptyMap()

    /**
     * For RewardedReward.instance the event name is "action_is_rewarded_reward".
     */
    override fun serialize() = AnalyticsEvent(
        AnalyticsEvent.Type.ACTION,
        action.toString(),
        extras,
        tags
    )

    class InterstitialShow private constructor(action: Action) : MonitoringAction(action) {
        companion object {
            @JvmField
            val instance = InterstitialShow(Action.INTERSTITIAL_SHOW)
        }
    }

    class RewardedShow private constructor(action: Action) : MonitoringAction(action) {
        companion object {
            @JvmField
            val instance = RewardedShow(Action.REWARDED_SHOW)
        }
    }

    class RewardedReward private constructor(action: Action) : MonitoringAction(action) {
        companion object {
            @JvmField
            val instance = RewardedReward(Action.REWARDED_REWARD)
        }
    }

    class RewardedPlacementEmpty private constructor(action: Action) : MonitoringAction(action) {
        companion object {
            @JvmField
            val instance = RewardedPlacementEmpty(Action.REWARDED_PLACEMENT_EMPTY)
        }
    }
}
