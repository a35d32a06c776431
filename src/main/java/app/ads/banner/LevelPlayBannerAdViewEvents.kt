/*
 * Default handlers for banner ad view events that ignore every argument and return at once, so a
 * call has no side effect. Each takes the listener first, then the ad info.
 */
package app.ads.banner

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

// No-op default handlers for banner listener callbacks.
object LevelPlayBannerAdViewEvents {

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdLoaded(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdDisplayed(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    /**
     * The parameter order here is ad info then error, the reverse of the display-failure handlers
     * for interstitial and rewarded ads.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdLoadFailed(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdClicked(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdExpanded(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdCollapsed(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }
}
