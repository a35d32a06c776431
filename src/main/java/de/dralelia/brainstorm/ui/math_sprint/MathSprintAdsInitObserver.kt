/*
 * Builds the interstitial and banner manager and the rewarded video manager for one host activity
 * once it is invoked with a ready flag, and stores them on the shared delegate. On a not-ready
 * flag it asks the init manager to retry instead.
 */
package de.dralelia.brainstorm.ui.math_sprint

import androidx.lifecycle.lifecycleScope
import com.aldatra.ads.IronSourceInterstitialAndActivityBannerManager
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.ads.rewarded.ironsource.collectRewardedAds
import com.aldatra.mathsprint.MathSprintRewardsCallback

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Observes [IronSourceInitManager] readiness and creates ad managers for the
 * current host activity. The managers are created again when the host activity changes.
 */
internal class MathSprintAdsInitObserver(
    private val initManager: IronSourceInitManager,
    private val delegate: MathSprintAdsDelegateImpl,
    private val hostActivity: MathSprintHostActivity,
    private val callback: MathSprintRewardsCallback,
) : (Boolean) -> Unit {
    override operator fun invoke(ready: Boolean) {
        if (ready) {
            // Returns early only when both managers already exist for this same activity instance,
            // so repeated ready signals don't create duplicate managers or loads.
            if (delegate.hostActivityId == System.identityHashCode(hostActivity) &&
                delegate.interstitialBannerManager != null &&
                delegate.rewardedVideoManager != null
            ) return

            delegate.hostActivityId = System.identityHashCode(hostActivity)

            // The delegate supplies the interstitial settings; Math Sprint shows no banner.
            val interstitialManager = IronSourceInterstitialAndActivityBannerManager(
                hostActivity,
                hostActivity,
                delegate,
                null,
                AnalyticsManager.analytics,
            )
            // Registering it as a lifecycle observer lets the manager follow this activity's
            // lifecycle, and loadInterstitial() then requests the first ad.
            hostActivity.lifecycle.addObserver(interstitialManager)
            interstitialManager.loadInterstitial()
            delegate.interstitialBannerManager = interstitialManager

            // Built for the host activity, then tied to it through collectRewardedAds with a
            // collector that turns rewards into MathSprint events.
            val rewardManager = IronSourceRewardedVideoManager(
                hostActivity,
                delegate.app.getString(R.string.math_sprint_rewarded_ad_unit_id),
                AnalyticsManager.analytics,
            )
            hostActivity.collectRewardedAds(
                rewardManager,
                MathSprintRewardedAdCollector(callback, delegate),
            )
            rewardManager.loadAd()
            delegate.rewardedVideoManager = rewardManager
        } else {
            // Nothing is created or cleared here; the existing managers, if any, stay on the
            // delegate until a later ready signal.
            hostActivity.lifecycleScope.launch {
                delay(RETRY_DELAY_MS)
                initManager.startInit()
            }
        }
    }

    companion object {
        /**
         * 30_000 ms, so a retry is requested 30 seconds later.
         */
        private const val RETRY_DELAY_MS = 30_000L
    }
}
