/*
 * Builds the interstitial and banner manager and the rewarded video manager for one host activity
 * once it is invoked with a ready flag, and stores them on the shared delegate. On a not-ready
 * flag it asks the init manager to retry instead.
 */
package de.dralelia.brainstorm.ui.math_sprint

import com.aldatra.ads.IronSourceInterstitialAndActivityBannerManager
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.ads.rewarded.ironsource.collectRewardedAds
import com.aldatra.mathsprint.MathSprintRewardsCallback

import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager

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

            val interstitialManager = IronSourceInterstitialAndActivityBannerManager(
                hostActivity,
                delegate,
                null,
                delegate,
                AnalyticsManager.analytics,
            )
            // Registering it as a lifecycle observer lets the manager follow this activity's
            // lifecycle, and load() then requests the first ad.
            hostActivity.lifecycle.addObserver(interstitialManager)
            interstitialManager.load()
            delegate.interstitialBannerManager = interstitialManager

            // Built from the Application, then tied to the activity through collectRewardedAds
            // with a collector that turns rewards into MathSprint events.
            val rewardManager = IronSourceRewardedVideoManager.create(
                delegate.app,
                delegate.app.getString(2132017185),
                AnalyticsManager.analytics,
            )
            hostActivity.collectRewardedAds(
                rewardManager,
                MathSprintRewardedAdCollector(callback, delegate),
            )
            rewardManager.load()
            delegate.rewardedVideoManager = rewardManager
        } else {
            // Nothing is created or cleared here; the existing managers, if any, stay on the
            // delegate until a later ready signal.
            initManager.retryAfter(RETRY_DELAY_MS)
        }
    }

    companion object {
        /**
         * 30_000 ms, so a retry is requested 30 seconds later.
         */
        private const val RETRY_DELAY_MS = 30_000L
    }
}
