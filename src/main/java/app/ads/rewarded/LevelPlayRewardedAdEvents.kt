/*
 * Default handlers for rewarded ad events, with the listener first. Each ignores its arguments, so
 * a call does nothing.
 */
package app.ads.rewarded

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

// No-op default handlers for rewarded listener callbacks.
object LevelPlayRewardedAdEvents {

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdLoaded(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdDisplayed(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) {
    }

    /**
     * The error precedes the ad info, as in the interstitial handler.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdDisplayFailed(listener: LevelPlayRewardedAdListener, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdClicked(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) {
    }
}
