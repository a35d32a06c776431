/*
 * Holds the ad-reward state of the coins game screen and turns rewarded-video callbacks into
 * LiveData events. Callers set pendingRewardType or pendingCoins before the reward arrives.
 * onRewarded then either fires the move-back or continue event, or adds the pending coins to the
 * player's gold, and clears what it used. Ad availability, opening and display failure are
 * mirrored into their own LiveData fields for the screen to observe.
 */
package de.dralelia.brainstorm.gamenumbers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails
import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.aldatra.utils.Event
import com.unity3d.mediation.rewarded.LevelPlayReward
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel
import de.dralelia.brainstorm.models.player.QuickBrainPlayer

class Main2048CoinsViewModel(application: Application) : BaseBillingViewModel(application),
    RewardedStatusCallback {
    override fun onAdDisplayFailed() {
        rewardVideoFailedEvent.value = Event(Unit)
    }

    /**
     * LiveData's value is nullable by type; null counts as unavailable.
     */
    fun isRewardedVideoAvailable(): Boolean {
        return rewardedVideoAvailable.value ?: false
    }

    override fun onRewardedAdLoaded() {}

    override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
        rewardedVideoAvailable.value = isAvailable
        availabilityEvent.value = Event(isAvailable)
    }

    override fun onAdOpened() {
        // The ad covers the game; the screen's next resume is a return from it.
        resumedAfterInterruption = true
        rewardVideoShownEvent.value = Event(Unit)
    }

    /**
     * A pending reward type takes priority over coins; clearing it afterwards keeps a later reward
     * from repeating the same action.
     */
    override fun onRewarded(reward: LevelPlayReward) {
        val rewardType = pendingRewardType
        if (rewardType != null) {
            when (rewardType) {
                RewardVideoType.MOVE_BACK -> {
                    moveBackEvent.value = Event(Unit)
                }
                RewardVideoType.CONTINUE -> {
                    continueGranted = true
                    continueEvent.value = Event(Unit)
                }
            }
            pendingRewardType = null
        } else if (reward.name == getApplication<DraleLiaApplication>().getString(2132018684) ||
                   reward.name == getApplication<DraleLiaApplication>().getString(2132018682)) {
            // Coins are granted only when the reward name matches one of the two string resources
            // and some coins are pending. Example: pendingCoins 50 adds 50 gold, emits 50 and
            // resets to 0, so a repeated callback grants nothing.
            if (pendingCoins > 0) {
                QuickBrainPlayer.addGold(pendingCoins)
                coinsAwarded.value = Event(pendingCoins)
                pendingCoins = 0
            }
        }
    }

    var pendingCoins = 0

    /**
     * A new record tile: the screen offers its coins in the tile-achieved dialog.
     */
    suspend fun verifyRequest(activity: Main2048ActivityCoins, tile: Int) {
        activity.showTileAchievedReward(tile)
    }

    /**
     * Delegates to showTileAchievedRewardAfterDelay instead of calling the screen directly as the
     * overload above does.
     */
    suspend fun verifyRequest(activity: Main2048ActivityCoinsRedesign, tile: Int) {
        showTileAchievedRewardAfterDelay(activity, tile)
    }

    var pendingRewardType: RewardVideoType? = null
    var continueGranted = false
    var rewardCounter = 0

    val rewardedVideoAvailable = MutableLiveData(false)
    val coinsAwarded = MutableLiveData<Event<Int>>()
    val moveBackEvent = MutableLiveData<Event<Unit>>()
    val continueEvent = MutableLiveData<Event<Unit>>()
    val availabilityEvent = MutableLiveData(Event(false))
    val rewardEvent = MutableLiveData<Event<Unit>>()
    val rewardVideoShownEvent = MutableLiveData<Event<Unit>>()
    val rewardVideoFailedEvent = MutableLiveData<Event<Unit>>()
    val specialOfferBuyEvent = MutableLiveData<Event<ProductDetails>>()

    var enabled = true

    // Read and cleared by the game screen on resume.
    var resumedAfterInterruption = false
    var isFirstStart = true
}
