/*
 * Reacts to the ad SDK initialisation result. On success it gets the rewarded video manager, wires
 * its events to a RewardedVideoCallback, stores it on the activity and initialises the
 * interstitial and banner manager. On failure it asks the init manager to retry, passing 30000L.
 */
package de.dralelia.brainstorm.gamenumbers

import android.app.Application
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.ads.rewarded.ironsource.collectRewardedVideoEvents
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager

internal class InitObserver(
    private val initManager: IronSourceInitManager,
    private val activity: Main2048Activity
) : (Boolean) -> Unit {
    override fun invoke(init: Boolean) {
        if (init) {
            IronSourceRewardedVideoManager
                .getInstance(
                    activity.applicationContext as Application,
                    activity.getString(R.string.iron_source_app_id),
                    AnalyticsManager.analytics
                )
                .apply {
                    collectRewardedVideoEvents(activity, this, RewardedVideoCallback(activity))
                    activity.rewardedVideoManager = this
                }
            // This is skipped when the manager is null or already initialised, so repeated success
            // signals don't initialise it twice.
            activity.interstitialAndBannerManager?.takeIf { !it.isInitialized() }?.initialize()
        } else {
            initManager.retryInit(30000L)
        }
    }
}
