/*
 * Turns rewarded-ad status callbacks into one-shot LiveData events. Each callback wraps its
 * outcome in an Event and sets it on its own LiveData, where an observer can consume it.
 * rewardRequested is a plain flag that ContinueGameFragment sets before it starts an ad load.
 */
package de.dralelia.brainstorm.ui.gameover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.aldatra.utils.Event
import com.unity3d.mediation.rewarded.LevelPlayReward

class RewardedViewModel : ViewModel(), RewardedStatusCallback {
    val adOpenedEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val rewardEarnedEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val adLoadedEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val adClosedEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val availabilityEvent: MutableLiveData<Event<Boolean>> = MutableLiveData<Event<Boolean>>()
    var rewardRequested: Boolean = false

    override fun onRewarded(reward: LevelPlayReward) {
        // LiveData.setValue must run on the main thread, so these callbacks have to arrive there.
        rewardEarnedEvent.setValue(Event<Unit>(Unit))
    }

    override fun onAdDisplayFailed() {
        // A failed display is published on the close event, so observers handle it exactly like a
        // closed ad.
        adClosedEvent.setValue(Event<Unit>(Unit))
    }

    override fun onAdOpened() {
        adOpenedEvent.setValue(Event<Unit>(Unit))
    }

    override fun onRewardedAdLoaded() {
        adLoadedEvent.setValue(Event<Unit>(Unit))
    }

    override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
        availabilityEvent.setValue(Event<Boolean>(isAvailable))
    }
}
