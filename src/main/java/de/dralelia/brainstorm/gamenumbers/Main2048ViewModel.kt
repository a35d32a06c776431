/*
 * Holds reward state for the 2048 game screen and turns rewarded-video results and booster
 * purchases into LiveData events. A pending move-back or continue reward is served first;
 * otherwise the reward name, compared against string resources, chooses between pending coins and
 * a pending booster. Booster grants add to the count kept in BoosterRepository and publish the new
 * total, not the increment. The back-booster offer dialog calls boosterBuy or boosterUse, and both
 * ask the screen to close the dialog through boosterDialogClosed. boosterUse only records the
 * pending booster, which a later onRewarded applies.
 */
package de.dralelia.brainstorm.gamenumbers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails
import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.utils.Event
import com.dralelia.numbergame.data.BoosterRepository
import com.unity3d.mediation.rewarded.LevelPlayReward
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel
import de.dralelia.brainstorm.gamenumbers.data.BoosterRewardInfo
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer

class Main2048ViewModel(application: Application) : BaseBillingViewModel(application),
    RewardedStatusCallback {

    override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
        rewardedVideoAvailable.value = isAvailable
    }

    override fun onAdDisplayFailed() {
    }

    override fun onAdOpened() {}

    override fun onRewardedAdLoaded() {}

    /**
     * Three cases in order: a pending reward type, the first reward name (coins, otherwise a
     * booster), and the second reward name (back boosters only).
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
        } else if (reward.name == getApplication<DraleLiaApplication>().getString(2132018684)) {
            // Pending coins win over a pending booster; the booster branch runs only when
            // pendingCoins is 0 or less.
            if (pendingCoins > 0) {
                QuickBrainPlayer.addGold(pendingCoins)
                coinsAwarded.value = Event(pendingCoins)
                pendingCoins = 0
            } else {
                pendingBooster?.let { info ->
                    when (info.boosterRewardType) {
                        BoosterViewType.Clean -> {
                            // Example: 2 stored Clean boosters and a reward of 3 give 5, which is
                            // stored and also sent as boosterRewardCount.
                            val count =
                                BoosterRepository.getCount(BoosterViewType.Clean) + info.boosterRewardCount
                            BoosterRepository.setCount(
                                count,
                                BoosterViewType.Clean
                            )
                            boosterAwarded.value = Event(
                                BoosterRewardInfo(
                                    boosterRewardCount = count, boosterRewardType = BoosterViewType.Clean
                                )
                            )
                        }

                        BoosterViewType.Back -> {
                            val count =
                                BoosterRepository.getCount(BoosterViewType.Back) + info.boosterRewardCount
                            BoosterRepository.setCount(
                                count,
                                BoosterViewType.Back
                            )
                            boosterAwarded.value = Event(
                                BoosterRewardInfo(
                                    boosterRewardCount = count, boosterRewardType = BoosterViewType.Back
                                )
                            )
                        }
                    }
                }

            }
        } else if (reward.name == getApplication<DraleLiaApplication>().getString(2132018683)) {
            // This reward name grants only back boosters; a pending Clean booster is ignored, and
            // pending coins are not looked at.
            pendingBooster?.let { info ->
                when (info.boosterRewardType) {
                    BoosterViewType.Back -> {
                        val count = BoosterRepository.getCount(BoosterViewType.Back) + info.boosterRewardCount
                        BoosterRepository.setCount(count, BoosterViewType.Back)
                        boosterAwarded.value = Event(
                            BoosterRewardInfo(
                                boosterRewardCount = count,
                                boosterRewardType = BoosterViewType.Back
                            )
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Set by boosterUse and read by onRewarded; nothing in this class resets it after a grant.
     */
    var pendingBooster: BoosterRewardInfo? = null
    var pendingCoins: Int = 0
    var pendingRewardType: RewardVideoType? = null
    var continueGranted: Boolean = false

    val rewardedVideoAvailable = MutableLiveData(false)
    val boosterAwarded = MutableLiveData<Event<BoosterRewardInfo>>()
    val coinsAwarded = MutableLiveData<Event<Int>>()
    val moveBackEvent = MutableLiveData<Event<Unit>>()
    val continueEvent = MutableLiveData<Event<Unit>>()
    val rewardEvent = MutableLiveData<Event<Unit>>()
    val specialOfferBuyEvent = MutableLiveData<Event<ProductDetails>>()

    // Read and cleared by the game screen on resume.
    var startNewGame: Boolean = false

    // Choices made in the back-booster offer dialog; the game screen shows the video and closes
    // the dialog.
    val boosterVideoRequested = MutableLiveData<Event<Unit>>()
    val boosterDialogClosed = MutableLiveData<Event<Unit>>()

    /**
     * Buys back boosters in the offer dialog: the coins are spent and the new total is stored and
     * sent like a rewarded booster.
     */
    fun boosterBuy(coins: Int, count: Int) {
        QuickBrainPlayer.removeGold(coins)
        AnalyticsHelper.trackSpendVirtualCurrency(4, coins.toLong())
        // Example: 1 stored back booster bought with count 2 stores 3 and emits 3.
        val total = BoosterRepository.getCount(BoosterViewType.Back) + count
        BoosterRepository.setCount(total, BoosterViewType.Back)
        boosterAwarded.value = Event(
            BoosterRewardInfo(boosterRewardCount = total, boosterRewardType = BoosterViewType.Back)
        )
        clearBoosterDialogArgs()
    }

    /**
     * A new record tile: the screen offers its reward in the tile-achieved dialog.
     */
    suspend fun verifyRequest(activity: Main2048Activity, tile: Int) {
        activity.showTileAchievedDialog(tile)
    }

    /**
     * Asks for a rewarded video that grants count back boosters.
     */
    fun boosterUse(count: Int) {
        // Only records what to grant; the booster count changes when onRewarded later matches a
        // reward name.
        pendingBooster = BoosterRewardInfo(boosterRewardCount = count, boosterRewardType = BoosterViewType.Back)
        boosterVideoRequested.value = Event(Unit)
        clearBoosterDialogArgs()
    }

    /**
     * The offer dialog is done with; the game screen closes it.
     */
    fun clearBoosterDialogArgs() {
        boosterDialogClosed.value = Event(Unit)
    }
}
