/*
 * Names the ad analytics actions; toString adds the "action_" prefix, so INTERSTITIAL_SHOW gives
 * "action_is_inter_show".
 */
package com.aldatra.ads.analytics

enum class Action(private val id: String) {
    INTERSTITIAL_SHOW("is_inter_show"),
    REWARDED_REWARD("is_rewarded_reward"),
    REWARDED_PLACEMENT_EMPTY("rewarded_video_placement_empty"),
    REWARDED_SHOW("is_rewarded_show");

    override fun toString(): String {
        return "action_$id"
    }
}
