package com.aldatra.ads.fullscreen

/**
 * Process-wide pacing state shared by every interstitial caller.
 */
class InterstitialPacingManager {
    companion object {
        @Volatile
        private var instance: InterstitialPacingManager? = null
        fun getInstance(): InterstitialPacingManager {
            // Double-checked locking: the volatile field plus the lock ensure only one instance is
            // created.
            return instance ?: synchronized(this) {
                instance ?: InterstitialPacingManager().also { instance = it }
            }
        }

    }

    /**
     * Zero for both means no pacing gap until a caller sets them.
     */
    var minIntervalMillis: Long = 0L
    var lastShownTimeMillis: Long = 0L

    fun markShown() {
        lastShownTimeMillis = System.currentTimeMillis()
    }

    /**
     * Rewarded and interstitial shows share lastShownTimeMillis, so the longer of the two pacing
     * gaps (and minIntervalMillis) must have passed since the last full-screen ad.
     */
    fun canShowInterstitial(pacingSeconds: Int, afterRewardPacingSeconds: Int): Boolean {
        val gapMillis = maxOf(minIntervalMillis, maxOf(pacingSeconds, afterRewardPacingSeconds) * 1000L)
        return System.currentTimeMillis() - lastShownTimeMillis >= gapMillis
    }
}
