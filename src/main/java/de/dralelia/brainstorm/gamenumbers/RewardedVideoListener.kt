/*
 * Forwards rewarded-ad callbacks to the activity's view model. Availability goes to adReadyState
 * and, wrapped in a new Event, to resultEvent, so observers get it once. Rewards are passed to
 * onRewardEarned.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.ads.rewarded.ironsource.RewardedAdCollector
import com.aldatra.utils.Event
import com.unity3d.mediation.rewarded.LevelPlayReward

class RewardedVideoListener(val activity: Main2048ActivityCoins) : RewardedAdCollector {
    override fun onAvailabilityChanged(isAvailable: Boolean) {
        activity.viewModel.run {
            adReadyState.j(isAvailable)
            resultEvent.j(Event(isAvailable))
        }
    }

    override fun onAdRewarded(reward: LevelPlayReward) {
        activity.viewModel.onRewardEarned(reward)
    }
}
