/*
 * Backs the shop screen: it exposes billing product details as LiveData, tracks whether a rewarded
 * video is ready, and credits coins when a video reward arrives. onRewarded reads the ad reward
 * amount from purchases. getProductDetails looks products up only in specialDeals. Each credited
 * reward also updates the per-day counter and the first-reward time that ShopClickListener checks
 * before showing a video.
 */
package de.dralelia.brainstorm.ui.shop

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.aldatra.billing.CustomProduct
import com.aldatra.billing.ProductType
import com.aldatra.utils.Event
import com.unity3d.mediation.rewarded.LevelPlayReward
import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel
import de.dralelia.brainstorm.billing.Products
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.adsconfig.ShopSpecialDealState
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.models.purchase.QuickBrainPurchase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ShopViewModel(application: Application) :
    BaseBillingViewModel(application), RewardedStatusCallback {

    /**
     * Must be set before a reward arrives; while it is null, onRewarded credits nothing.
     */
    var purchases: List<QuickBrainPurchase>? = null
    val rewardedAvailable = MutableLiveData(false)
    val rewardedCoinsEvent = MutableLiveData<Event<ShopRewardedCoinsEventModel>>()

    val saleDisableAd = billingRepository.getProductDetailsFlow("sale_disable_ad").asLiveData()

    /**
     * combine emits only once every product flow has emitted, so specialDeals stays null and
     * getProductDetails returns null until then. Whether the extra special-deal product is
     * included is decided once, when the view model is created.
     */
    val specialDeals =
        combine(
            listOf(
                CustomProduct(
                    "quickbrain_coins_first",
                    ProductType.CONSUMABLE_PURCHASE,
                    false
                ),
                CustomProduct(
                    "quickbrain_coins_second",
                    ProductType.CONSUMABLE_PURCHASE,
                    false
                ),
                CustomProduct(
                    "quickbrain_coins_thirty",
                    ProductType.CONSUMABLE_PURCHASE,
                    false
                ),
                CustomProduct(
                    "quickbrain_coins_four",
                    ProductType.CONSUMABLE_PURCHASE,
                    false
                ),
            ).let { products ->
                if (ConfigRepository.getSpecialDealInShopState() == ShopSpecialDealState.NO) {
                    products
                } else {
                    products.toMutableList().apply {
                        add(Products.shopSpecialDealProduct)
                    }
                }
            }.map { product -> billingRepository.getProductDetailsFlow(product.name) }
        ) { it }.asLiveData()

    val purchasesUpdated = MutableLiveData<Event<Unit>>()

    override fun onRewarded(reward: LevelPlayReward) {
        val currentCoins = PrefsHelper.getQuickBrainBigBox()
        // The amount comes from the first ad item in purchases, not from the reward argument. With
        // no such item it is 0, and nothing happens, not even the daily count.
        val rewardGot = purchases?.find { it.isAd() }?.coins ?: 0
        if (rewardGot > 0) {
            QuickBrainPlayer.addGold(rewardGot)
            var coinsAddedPerDay = PrefsHelper.getInt("de.dralelia.da.coins_reward_rewarded_per_day", 0)
            // A zero count marks the first reward of a new day window, so its time starts the
            // 24-hour period.
            if (coinsAddedPerDay == 0) {
                PrefsHelper.putLong(
                    System.currentTimeMillis(),
                    "de.dralelia.da.first_coins_reward_per_day_millis"
                )
            }
            coinsAddedPerDay++
            PrefsHelper.putInt(coinsAddedPerDay, "de.dralelia.da.coins_reward_rewarded_per_day")
            // For example, a balance of 100 and a 20-coin reward send previous 100 and new 120,
            // because the balance is read before addGold runs.
            rewardedCoinsEvent.value = Event(
                ShopRewardedCoinsEventModel(
                    previousValue = currentCoins,
                    newValue = currentCoins + rewardGot
                )
            )
        }
    }

    override fun onAdOpened() {
    }

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        rewardedAvailable.value = available
    }

    override fun onAdDisplayFailed() {
    }

    override fun onRewardedAdLoaded() {
    }

    fun getProductDetails(productId: String): ProductDetails? {
        return specialDeals.value?.find { details -> details.productId == productId }
    }

    fun updateUserPurchases(purchasedProductIds: List<String>) {
        viewModelScope.launch {
            if (isBillingConnected()) {
                Products.handlePurchases(
                    "SubscriptionActivity",
                    purchasedProductIds
                )
            }
            // Fires even when billing is not connected, so observers refresh in either case.
            purchasesUpdated.value = Event(Unit)
        }
    }
}
