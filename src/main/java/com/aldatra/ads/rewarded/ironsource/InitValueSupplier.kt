/*
 * Maps an integer selector to a value computed on each invoke, so one class can serve as a
 * no-argument supplier for many deferred initializers. The constructor and newTrace cases produce
 * a fresh object per call, while the rest read config values, the clock or shared managers. An
 * unknown selector yields Unit rather than null.
 */
package com.aldatra.ads.rewarded.ironsource

import android.os.Handler
import android.os.Looper
import com.aldatra.ads.fullscreen.InterstitialPacingManager
import com.aldatra.courses.ui.level.adapter.CourseLevelItemsAdapter
import com.aldatra.remoteconfig.FeatureFlagManager
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import de.dralelia.brainstorm.config.tests.repository.ABTestsRepositoryImpl
import de.dralelia.brainstorm.gamenumbers.Tutorial2048Adapter
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.player.adapter.ProfileStatsAdapter
import kotlin.math.sqrt

/**
 * The selector is fixed at construction, so one instance always yields the same kind of value.
 */
class InitValueSupplier(val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (selector) {
            0 -> InterstitialPacingManager.getInstance()
            // Selector 24 repeats selector 0 and returns the same call's result.
            24 -> InterstitialPacingManager.getInstance()
            1 -> CourseLevelItemsAdapter()
            2 -> FeatureFlagManager.getInstance().localDebugConfigManager
            3 -> System.currentTimeMillis()
            4 -> ABTestsRepositoryImpl()
            5 -> Tutorial2048Adapter()
            6 -> ConfigRepository.remoteConfigManager.getValue<Boolean>("is_log_admob_revenue_enabled")
            // newTrace only creates the trace; whoever receives it must start and stop it.
            7 -> Firebase.performance.newTrace("iron_source_init_trace")
            8 -> ConfigRepository.levelsRemoteConfig
            9 -> ConfigRepository.getCoinsForHint()
            10 -> ConfigRepository.getCoinsForSkipLevel()
            11 -> ConfigRepository.levelsRemoteConfig
            // This Handler is bound to the main looper, so work posted to it runs on the UI
            // thread.
            12 -> Handler(Looper.getMainLooper())
            13 -> ConfigRepository.levelsCoinsForHints
            14 -> ConfigRepository.isMathHintsMode()
            15 -> ProfileStatsAdapter()
            16 -> Firebase.performance.newTrace("consent_trace")
            17 -> Firebase.performance.newTrace("consent_trace_request_info")
            18 -> Firebase.performance.newTrace("consent_trace_load_form")
            19 -> FeatureFlagManager.getInstance()
            20 -> Firebase.performance.newTrace("splash_trace")
            21 -> Firebase.performance.newTrace("remote_config_trace")
            22 -> Firebase.performance.newTrace("migration_trace")
            // primes from 2 up to 9999
            23 -> (2..9999).filter { number ->
                val limit = sqrt(number.toDouble()).toInt()
                (2..limit).none { number % it == 0 }
            }
            else -> Unit
        }
    }
}
