/*
 * The Arrows puzzle's activity: it shows the module's navigation graph in a NavHostFragment and
 * answers the ad manager's questions about interstitials from the shared remote config. Nothing
 * in the app starts it yet; it is declared in the manifest and started directly.
 */
package com.aldatra.arrows.ui

import android.os.Bundle
import com.aldatra.ads.banner.BannerType
import com.aldatra.arrows.R
import com.aldatra.arrows.ui.base.BaseActivity
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper

class ArrowsHostActivity : BaseActivity() {

    override val interstitialFrequency: Int get() = 1
    override val adUnitId2: String? get() = null
    override val placementList: List<String?> get() = emptyList()
    override val interstitialPacingSeconds: Int
        get() = ConfigRepository.remoteConfigManager.getValue<Long>("ads_global_interstitial_pacing_seconds").toInt()
    override val afterRewardPacingSeconds: Int
        get() = ConfigRepository.remoteConfigManager.getValue<Long>("ads_global_interstitial_after_rewarded_seconds").toInt()
    override val isAdShowAllowed: Boolean get() = !isPremium
    override val defaultAdUnitId: String get() = getString(R.string.ironSourceInterstitialVideo_id)
    override val isAdsConsentGiven: Boolean get() = PrefsHelper.isAdsConsentGiven()
    override val bannerType: BannerType get() = BannerType.IRON_SOURCE

    override fun getLaunchesCount(): Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.arrows_activity_host)
    }
}
