/*
 * Receives rewarded-ad callbacks, credits gold when a reward arrives, and exposes LiveData for the
 * reward, ad availability and a one-second reward timeout. waitForReward and onRewarded share the
 * waitingForReward flag: a reward that clears it first suppresses the timeout event.
 */
package de.dralelia.brainstorm.ui.memo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.aldatra.utils.Event
import com.unity3d.mediation.rewarded.LevelPlayReward
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BaseTimerPlayingViewModel(application: Application): AndroidViewModel(application),
    RewardedStatusCallback {
    var rewardGranted = false
    var rewardRequested = false
    var rewardHandled = false
    val rewardEvent = MutableLiveData<Event<Unit>>()
    val rewardAvailable = MutableLiveData(false)
    var waitingForReward: Boolean = false
    var rewardReceived: Boolean = false
    val rewardTimeoutEvent = MutableLiveData<Event<Unit>>()

    override fun onAdDisplayFailed() {}
    override fun onRewarded(reward: LevelPlayReward) {
        // The gold amount is read from ConfigRepository on every reward.
        QuickBrainPlayer.addGold(ConfigRepository.getMathHintsCoinsForWatchingVideo())
        waitingForReward = false
        rewardReceived = true
        rewardEvent.value = Event(Unit)
    }

    override fun onAdOpened() {}
    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        rewardAvailable.value = available
    }

    override fun onRewardedAdLoaded() {}

    /**
     * A timeout event fires only if waitingForReward is still true after 1000 ms. The flag is
     * reset either way, so the next call starts from false.
     */
    fun waitForReward() {
        viewModelScope.launch {
            delay(1000L)
            if (waitingForReward) {
                rewardTimeoutEvent.value = Event(Unit)
            }
            waitingForReward = false
        }
    }

}
