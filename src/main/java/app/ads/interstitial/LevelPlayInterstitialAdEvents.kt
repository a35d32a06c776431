/*
 * Default handlers for interstitial ad events, with the listener first. None of them reads its
 * arguments or changes any state.
 */
package app.ads.interstitial

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

// No-op default handlers for interstitial listener callbacks.
object LevelPlayInterstitialAdEvents {

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdLoaded(listener: LevelPlayInterstitialAdListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdDisplayed(listener: LevelPlayInterstitialAdListener, adInfo: LevelPlayAdInfo) {
    }

    /**
     * The error comes before the ad info here, unlike the banner load-failure handler.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdDisplayFailed(listener: LevelPlayInterstitialAdListener, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdClicked(listener: LevelPlayInterstitialAdListener, adInfo: LevelPlayAdInfo) {
    }
}
