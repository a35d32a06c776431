/*
 * Hosts the arena feature. On creation it connects the shared ArenaExternalManager to the app's
 * analytics and to ArenaGlobalResultsImpl, then starts the arena navigation graph with the
 * launching intent's extras. On destruction it clears both references and releases the rewarded
 * video manager. Arena screens call back into it through BaseArenaActivityInterface to build
 * playing fragments and to show ads. Feature flags are read from Firebase Remote Config. The
 * rewarded manager exists only after setRewardedStatusCallback sees ad initialization report
 * ready, so rewarded calls made before then do nothing.
 */
package com.aldatra.arena

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.arena.ads.ArenaRewardedStatusCallback
import com.aldatra.arena.base.BaseArenaActivityInterface
import com.aldatra.arena.external.ArenaExternalManager
import com.aldatra.arena.model.complication.ArenaComplication
import com.aldatra.arena.model.complication.ArenaGameType
import com.aldatra.gameplaywithouttimer.GameWithoutTimerBasePlayingFragment
import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.GameTypeWithoutTimer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.unity3d.mediation.rewarded.LevelPlayReward
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.helpers.ConfigRepository
import javax.inject.Inject

@AndroidEntryPoint
class ArenaHostActivity : Hilt_ArenaHostActivity(), BaseArenaActivityInterface {

    /**
     * Hilt injects this during super.onCreate, so it can only be used after that call.
     */
    @Inject
    lateinit var arenaExternalManager: ArenaExternalManager

    companion object {
        private const val DEFAULT_STATE = 0
    }

    override val childLayoutId: Int = R.layout.arena_activity_host
    /**
     * This is read again from Remote Config on each access. The remoteConfigManager value is read
     * and discarded; only the Firebase flag decides the result.
     */
    override val isAvatarUnlocked: Boolean
        get() {
            ConfigRepository.remoteConfigManager
            return Firebase.remoteConfig.getBoolean("isArenaAvatarsEnabled")
        }
    override fun getLaunchesCount(): Int = 1

    override fun isBattleRunning(): Boolean = ConfigRepository.isArenaMiniBattlesMode()

    override val interstitialFrequency get() = 1

    /**
     * This stays null until ad initialization reports ready in setRewardedStatusCallback. Every
     * use of it is a null-safe call, so ad requests made earlier are skipped.
     */
    private var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    /**
     * The result comes only from a Remote Config flag, not from the state of any loaded ad.
     */
    override fun isAdReady(): Boolean {
        ConfigRepository.remoteConfigManager
        return Firebase.remoteConfig.getBoolean("is_arena_double_reward_enabled")
    }

    override fun inflateContent() {
        setContentView(childLayoutId)
    }

    override fun handleError(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both references are cleared again in onDestroy, so they are set only while this activity
        // exists.
        arenaExternalManager.run {
            analytics = AnalyticsManager.analytics
            globalResults = ArenaGlobalResultsImpl
        }

        (supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment)
            .navController.apply {
                // The intent extras become the arguments of the graph's start destination.
                setGraph(R.navigation.nav_graph_arena, intent.extras)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        arenaExternalManager.run {
            analytics = null
            globalResults = null
        }
        rewardedVideoManager?.release()
    }

    /**
     * Maps an arena game type and difficulty to a no-timer game fragment. complication.startLevel
     * becomes count, and only the multiplication table gets its own complication type, with both
     * bounds set to 0. For example, MULTIPLICATION_TABLE with startLevel 3 gives count 3, bounds 0
     * and mode MULTIPLICATION_TABLE.
     */
    override fun createPlayingFragment(type: ArenaGameType, complication: ArenaComplication): GameWithoutTimerBasePlayingFragment {
        val level = complication.startLevel
        val c: ComplicationWithoutTimer = when (type) {
            ArenaGameType.MULTIPLICATION_TABLE -> {
                ComplicationWithoutTimer().apply {
                    complicationType = ComplicationWithoutTimer.ComplicationType.MULTIPLICATION_TABLE_ARENA
                    leftBound = 0
                    rightBound = 0
                    count = level
                }
            }

            else -> {
                ComplicationWithoutTimer().apply {
                    count = level
                }
            }
        }
        // This when has no else branch, so a new ArenaGameType will not compile until it is mapped
        // here.
        val mode = when (type) {
            ArenaGameType.INPUT_MATH -> GameTypeWithoutTimer.INPUT_MATH
            ArenaGameType.TRUE_FALSE -> GameTypeWithoutTimer.TRUE_FALSE
            ArenaGameType.MULTIPLICATION_TABLE -> GameTypeWithoutTimer.MULTIPLICATION_TABLE
        }
        return GameWithoutTimerBasePlayingFragment.createFragment(
            arena = true,
            type = mode,
            complication = c,
            repeatWrongQuestions = null,
            startForResult = false
        )
    }

    override fun showRewardedAd(placement: String) {
        rewardedVideoManager?.showAd(placement)
    }

    override fun preloadInterstitial() {
        resetInterstitialState()
    }

    override fun showInterstitialBanner(placement: String) {
        setInterstitialPlacementName(placement)
        interstitialBannerManager?.showAd()
    }

    override fun showInterstitialIfLoaded(placement: String) {
        setInterstitialPlacementName(placement)
        showInterstitialAdIfLoaded(false)
    }

    override fun setRewardedStatusCallback(arenaRewardedStatusCallback: ArenaRewardedStatusCallback) {
        // This activity is the lifecycle owner for the observer. Each true emission builds a new
        // manager; a false emission asks the init manager to start initialization.
        ironSourceInitManager.initState.observe(this@ArenaHostActivity) { isReady ->
            if (isReady) {
                rewardedVideoManager = IronSourceRewardedVideoManager(
                    activity = this@ArenaHostActivity,
                    adUnitId = getString(R.string.arena_start_battle_for_real_adUnitId),
                    analytics = AnalyticsManager.analytics
                ).apply {
                    statusCallback = object : RewardedStatusCallback {
                        override fun onAdOpened() {

                        }

                        override fun onRewardedAdLoaded() {

                        }

                        override fun onAdDisplayFailed() {

                        }

                        override fun onRewarded(reward: LevelPlayReward) {
                            arenaRewardedStatusCallback.onRewardedVideoAdRewarded(reward)
                        }

                        override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
                            arenaRewardedStatusCallback.onRewardedVideoAvailabilityChanged(isAvailable)
                        }
                    }
                    // Availability is reported as false before loading, so the arena UI starts out
                    // unavailable until the manager reports otherwise through the callback.
                    arenaRewardedStatusCallback.onRewardedVideoAvailabilityChanged(false)
                    loadAd()
                }
            } else {
                ironSourceInitManager.startInit()
            }
        }
    }

    override fun onBattleStart() {
        // The rewarded manager is released when the battle starts, so showRewardedAd does nothing
        // after that.
        rewardedVideoManager?.release()
    }
}
