/*
 * Receives the ad SDK's init result. On success it builds the rewarded video manager with the
 * reward id from resources, makes the view model its status callback and starts loading. It also
 * loads the interstitial only when one is not already loaded; a failed init just starts another
 * attempt.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager
import kotlin.Unit

class IronSourceInitObserver(private val initManager: IronSourceInitManager, private val activity: Main2048ActivityCoins) : (Boolean) -> Unit {
    override fun invoke(initialized: Boolean) {
        if (initialized) {
            activity.rewardedVideoManager =
                IronSourceRewardedVideoManager(
                    activity,
                    activity.getString(R.string.ironsource_reward_id),
                    AnalyticsManager.analytics
                ).apply {
                    statusCallback = activity.viewModel
                    loadAd()
                }
            activity.interstitialBannerManager?.takeIf { !it.isAdLoaded }?.loadAd()
        } else {
            initManager.startInit()
        }
    }
}
