/*
 * Acts on the ad SDK's initialization state. Once initialized, it builds the 2048 rewarded video
 * manager, stores it on the activity and starts loading an ad. Otherwise it asks the init manager
 * to start.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager

class Main2048ResumeInitObserver(
    private val initManager: IronSourceInitManager,
    private val activity: Main2048Activity
) : (Boolean) -> Unit {

    override fun invoke(isInitialized: Boolean) {
        if (isInitialized) {
            activity.rewardedVideoManager = IronSourceRewardedVideoManager(
                activity,
                activity.getString(R.string.rewarded_unit_id_2048),
                AnalyticsManager.analytics
            ).apply {
                // Set before loadAd so the view model receives the load status.
                statusCallback = activity.viewModel
                loadAd()
            }
        } else {
            initManager.startInit()
        }
    }

}
