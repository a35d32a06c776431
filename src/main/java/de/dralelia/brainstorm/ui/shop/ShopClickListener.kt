package de.dralelia.brainstorm.ui.shop

import android.content.Context
import android.view.View
import android.widget.Toast
import com.aldatra.remoteconfig.R
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.purchase.QuickBrainPurchase
import de.dralelia.brainstorm.ui.specialoffer.DialogSpecialOfferApp

/**
 * kind 0 handles purchase tiles whose tag must be a QuickBrainPurchase; any other value opens the
 * special offer.
 */
class ShopClickListener(
    val activity: ShopActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.selectedPurchase = v.tag as QuickBrainPurchase
                if (activity.selectedPurchase!!.isPurchases ||
                    activity.selectedPurchase!!.isSpecialDeal
                ) {
                    activity.selectedPurchase?.let {
                        // The purchase name is used as the product ID; if its details have not
                        // loaded the click does nothing.
                        activity.viewModel.getProductDetails(it.name)?.let { productDetails ->
                            activity.viewModel.launchPurchase(activity, productDetails.productId)
                        }
                    }
                } else if (activity.selectedPurchase!!.isAd) {
                    activity.sendMonitoringEvent(MonitoringEvent.ClickGetCoinsByRewardWatchVideo.instance)
                    // With the endless flag set, the daily limit is skipped entirely.
                    if (!ConfigRepository.remoteConfigManager.getValue<Boolean>("coins_for_video_reward_endless")) {
                        // The daily reward counter starts over once a day has passed since the first reward
                        if (System.currentTimeMillis() - PrefsHelper.context
                                .getSharedPreferences("PREFS", Context.MODE_PRIVATE)
                                .getLong("de.dralelia.da.first_coins_reward_per_day_millis", 0L) > 86400000L
                        ) {
                            // After a reset the limit is not checked again in this click, and the
                            // ad is shown.
                            PrefsHelper.putInt(0, "de.dralelia.da.coins_reward_rewarded_per_day")
                        } else if (PrefsHelper.getInt("de.dralelia.da.coins_reward_rewarded_per_day", 0)
                            >= ConfigRepository.getCoinsForVideoRewardPerDay()
                        ) {
                            Toast.makeText(
                                activity,
                                activity.getString(
                                    R.string.shop_more_coins_message,
                                    ConfigRepository.getCoinsForVideoRewardPerDay().toString()
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                            // Returning here stops the ad from being shown once the daily limit is
                            // reached.
                            return
                        }
                    }

                    if (activity.viewModel.rewardedAvailable.value == true) {
                        activity.rewardedVideoManager?.showAd(activity.getString(R.string.rewarded_profile))
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.rewarded_not_available), Toast.LENGTH_LONG)
                            .show()
                        // When no ad is ready the user is told so and a load is requested for a
                        // later click.
                        activity.rewardedVideoManager?.loadAd()
                    }
                }
            }
            else -> {
                if (AppHelper.canShowQuickBrainOffer()) {
                    activity.sendAnalyticsEvent(MonitoringEvent.ClickShopSpecialOffer.instance.serialize())
                    // The dialog is not shown on a finishing activity, where fragment transactions
                    // can fail.
                    if (activity.isFinishing.not()) {
                        DialogSpecialOfferApp().show(activity.supportFragmentManager, "ShopActivity")
                    }
                } else {
                    Toast.makeText(activity, R.string.you_have_already_bought_it, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
