/*
 * Pairs each interstitial preloading mode with a fixed integer code.
 */
package com.aldatra.ads.fullscreen.model

enum class PreloadInterstitialState(val state: Int) {
    DEFAULT(1),
    DEPENDS_ON_CURRENT_LOADING(2);

    companion object
}
