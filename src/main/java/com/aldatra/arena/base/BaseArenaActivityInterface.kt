/*
 * Lists what arena fragments need from their hosting activity: ad status and display, battle
 * state, creating the playing fragment and error handling. BaseArenaFragment casts
 * requireActivity() to this type, so a host that does not implement it throws ClassCastException.
 */
package com.aldatra.arena.base

import com.aldatra.arena.ads.ArenaRewardedStatusCallback
import com.aldatra.arena.model.complication.ArenaComplication
import com.aldatra.arena.model.complication.ArenaGameType
import com.aldatra.gameplaywithouttimer.GameWithoutTimerBasePlayingFragment

interface BaseArenaActivityInterface {

    fun isAdReady(): Boolean

    fun isBattleRunning(): Boolean

    val isAvatarUnlocked: Boolean

    /**
     * Returns the gameplay fragment for the chosen game type and complication settings.
     */
    fun createPlayingFragment(
        chosenGame: ArenaGameType,
        playingConfiguration: ArenaComplication
    ): GameWithoutTimerBasePlayingFragment

    fun setRewardedStatusCallback(callback: ArenaRewardedStatusCallback)

    fun onBattleStart()

    fun preloadInterstitial()

    fun showInterstitialIfLoaded(placement: String)

    fun showInterstitialBanner(placement: String)

    fun showRewardedAd(placement: String)

    fun handleError(throwable: Throwable)
}
