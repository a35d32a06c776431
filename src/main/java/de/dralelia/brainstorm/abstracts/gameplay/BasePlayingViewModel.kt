/*
 * Holds the hint and rewarded-ad state for a game screen. As the rewarded-ad callback, it credits
 * gold when a reward arrives and posts events for observers. It also counts hint attempts in the
 * current game against a limit. A caller sets isWaitingForReward before calling waitForReward,
 * which posts a timeout event unless onRewarded clears the flag first.
 */
package de.dralelia.brainstorm.abstracts.gameplay

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.aldatra.utils.Event
import com.unity3d.mediation.rewarded.LevelPlayReward

import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.models.player.QuickBrainPlayer

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BasePlayingViewModel(
    application: Application
) : BaseViewModel(application), RewardedStatusCallback {
    var isAdShowing: Boolean = false
    var isPaused: Boolean = false
    /**
     * GamePlayClickListener also changes this counter directly, besides onHintRequestCount.
     */
    var attemptCount: Int = 0

    internal var isWaitingForReward: Boolean = false
    internal var isRewardEarned: Boolean = false

    /**
     * This is read once when the view model is built, so later config changes are not seen by this
     * instance.
     */
    internal val isRewardedEnabled = ConfigRepository.isMathHintsMode()
    internal val rewardEvent = MutableLiveData<Event<Unit>>()
    internal val rewardTimeoutEvent = MutableLiveData<Event<Unit>>()
    val isRewardedAvailable = MutableLiveData(false)

    override fun onRewarded(reward: LevelPlayReward) {
        QuickBrainPlayer.addGold(ConfigRepository.getMathHintsCoinsForWatchingVideo())
        // Clearing this flag is what keeps a pending waitForReward from posting rewardTimeoutEvent
        // when the reward arrives within its one-second window.
        isWaitingForReward = false
        isRewardEarned = true
        // LiveData.value must be set on the main thread, so this callback has to arrive there.
        rewardEvent.value = Event(Unit)
    }

    override fun onAdDisplayFailed() {
    }

    override fun onAdOpened() {
    }

    override fun onRewardedAdLoaded() {
    }

    override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
        // setValue has the same main-thread requirement as the reward callback above.
        isRewardedAvailable.setValue(isAvailable)
    }

    fun waitForReward() {
        viewModelScope.launch {
            // Example: waitForReward is called at 0 ms with the flag true and no reward arrives by
            // 1000 ms, so the timeout event fires. The flag is cleared in either case.
            delay(1000)
            if (isWaitingForReward) rewardTimeoutEvent.value = Event(Unit)
            isWaitingForReward = false
        }
    }

    /**
     * Counts one more hint request in this game.
     */
    fun onHintRequestCount() {
        attemptCount++
    }

    /**
     * Int.MAX_VALUE keeps isAttemptLimitReached false until updateAttemptCounter runs. The check
     * is strict: with 3 attempts allowed, it turns true only at attemptCount 4.
     */
    private var allowedAttempts: Int = Int.MAX_VALUE

    /**
     * Takes the allowed hint attempts per game that isAttemptLimitReached checks against.
     */
    fun updateAttemptCounter(currentAttempt: Int, allowedAttempts: Int) {
        this.allowedAttempts = allowedAttempts
    }

    /**
     * True once more hints were requested in this game than it allows.
     */
    fun isAttemptLimitReached(hintsAmount: Int): Boolean = attemptCount > allowedAttempts

    companion object
}
