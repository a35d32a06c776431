/*
 * Supplies the MathSprint ad libraries with their settings and holds the ad managers and reward
 * state shared with MathSprintAdsInitObserver and MathSprintRewardedAdCollector. The settings
 * getters read PrefsHelper, ConfigRepository or string resources on every access, so they are
 * never cached here.
 */
package de.dralelia.brainstorm.ui.math_sprint

import android.app.Application

import com.aldatra.ads.AdsActivityInterface
import com.aldatra.ads.IronSourceInterstitialAndActivityBannerManager
import com.aldatra.ads.banner.BannerType
import com.aldatra.ads.fullscreen.base.AdsFullScreenManagerInterface
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.mathsprint.MathSprintAdsDelegate
import com.aldatra.mathsprint.MathSprintReward

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager

/**
 * Ads delegate for MathSprint.
 */
class MathSprintAdsDelegateImpl(
    val app: Application,
    val initManager: IronSourceInitManager,
) : MathSprintAdsDelegate, AdsFullScreenManagerInterface, AdsActivityInterface {

    /**
     * Null until MathSprintAdsInitObserver gets a ready signal; it is replaced with a new manager
     * when the host activity changes.
     */
    var interstitialBannerManager: IronSourceInterstitialAndActivityBannerManager? = null
    var rewardedVideoManager: IronSourceRewardedVideoManager? = null
    /**
     * Identity hash of the activity the current managers were built for, compared by the observer
     * to decide whether to rebuild.
     */
    var hostActivityId: Int? = null

    /** Reward to grant on the next rewarded callback; when null, it is derived from the reward name. */
    var pendingReward: MathSprintReward? = null

    override val isInterstitialEnabled: Boolean get() = true
    override val isSoundEnabled: Boolean get() = PrefsHelper.isSoundEnabled()
    override val interstitialIntervalSeconds: Int get() = ConfigRepository.interstitialIntervalSeconds
    override val rewardedLimit: Int get() = ConfigRepository.rewardedLimit
    override val rewardedPlacementName: String get() = app.getString(R.string.rve_rewarded_placement_name)

    // Interstitial settings: every page launch may show one, and the Math Sprint interval paces
    // them.
    override val interstitialFrequency: Int get() = 1
    override fun getLaunchesCount(): Int = 1
    override val interstitialPacingSeconds: Int get() = interstitialIntervalSeconds
    override val afterRewardPacingSeconds: Int
        get() = ConfigRepository.remoteConfigManager
            .getValue<Long>("ads_global_interstitial_after_rewarded_seconds").toInt()
    override val isAdShowAllowed: Boolean get() = isInterstitialEnabled
    override val adUnitId2: String? get() = null
    override val placementList: List<String?> get() = emptyList()
    override val defaultAdUnitId: String get() = app.getString(R.string.ironSourceInterstitialVideo_id)
    override val isAdsConsentGiven: Boolean get() = PrefsHelper.isAdsConsentGiven()
    override val bannerType: BannerType get() = BannerType.IRON_SOURCE
}
