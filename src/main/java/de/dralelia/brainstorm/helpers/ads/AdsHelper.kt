/*
 * Holds the ad configuration and answers ad lookups from it. loadAdsSettings parses the remote
 * config value "ads_config" with Gson into the shared settings field, uses an embedded JSON when
 * that parse throws, and reuses the field on later calls. AdFrequency reads the same field without
 * loading it, so it yields 0 for every request until a loadAdsSettings call has stored a non-null
 * result. AdPlace maps a game and an ad place to a string resource. onImpression forwards
 * LevelPlay impressions to Firebase Analytics and does not depend on the settings.
 */
package de.dralelia.brainstorm.helpers.ads

import androidx.annotation.Keep
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.unity3d.mediation.impression.LevelPlayImpressionData
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.ads.AdsHelper.AdPlace.AdPlaceType
import de.dralelia.brainstorm.models.adsconfig.AdsSettings
import de.dralelia.brainstorm.models.game.GameType
import timber.log.Timber

object AdsHelper {

    /**
     * Cache shared by loadAdsSettings, which fills it, and AdFrequency.getFrequency, which only
     * reads it; it stays null if both parses fail, so the next loadAdsSettings call tries again.
     */
    private var settings: AdsSettings? = null

    /**
     * Creates the "ads_config" performance trace only on the first read of value; the trace is
     * neither started nor stopped here.
     */
    val lazyValue = lazy {
        Firebase.performance.newTrace("ads_config")
    }

    /**
     * Returns the cached settings when present; otherwise parses the remote "ads_config" string,
     * and if that throws, parses the embedded default JSON. A remote parse that returns null also
     * reaches the fallback, because settings!! in the debug log throws NullPointerException inside
     * the first try. If the fallback fails too, its exception is only logged and null is returned.
     */
    @Suppress("UselessCallOnNotNull")
    fun loadAdsSettings(): AdsSettings? {
        if (settings != null) {
            Timber.tag("AdsHelper").d("adsSettings from field %s", settings!!)
            return settings
        }
        // The value is discarded; the access only makes sure ConfigRepository is initialized
        // before Firebase remote config is read.
        ConfigRepository.remoteConfigManager
        val goggleConfigJson = Firebase.remoteConfig.getString("ads_config")
        try {
            settings = Gson().fromJson(goggleConfigJson, AdsSettings::class.java)
            Timber.tag("AdsHelper").d("adsSettings first %s \n json = %s \n banner = %s", settings!!, goggleConfigJson,
                    settings?.banner)
        } catch (t: Exception) {
            Timber.tag("AdsHelper").d("adsSettings first exception %s", t.message)
            // Fall back to the bundled default configuration
            try {
                // The embedded JSON has a banner block and a fullscreen block keyed per place and
                // game; editing it changes behaviour only when the remote value cannot be parsed.
                settings = Gson().fromJson(
                    "{\n  \"banner\": {\n    \"game_over_balance\": 3,\n    \"game_over_hard_math\": 2,\n    \"game_over_input_math\": 3,\n    \"game_over_multiplication_table\": 3,\n    \"game_over_quick_math\": 3,\n    \"game_over_training\": 2,\n    \"game_over_true_false\": 2,\n    \"game_over_schulte\": 3,\n    \"game_play_2048\": 1,\n    \"game_play_arena\": 2,\n    \"game_play_balance\": 2,\n    \"game_play_hard_math\": 3,\n    \"game_play_input_math\": 3,\n    \"game_play_multiplication_table\": 3,\n    \"game_play_quick_math\": 3,\n    \"game_play_schulte\": 0,\n    \"game_play_training\": 3,\n    \"game_play_true_false\": 2,\n    \"levels\": 0,\n    \"preview_multiplication_table\": 3\n  },\n  \"fullscreen\": {\n    \"game_over_2048\": 1,\n    \"game_over_arena\": 1,\n    \"game_over_balance\": 1,\n    \"game_over_hard_math\": 2,\n    \"game_over_input_math\": 1,\n    \"game_over_multiplication_table\": 1,\n    \"game_over_quick_math\": 1,\n    \"game_over_schulte\": 2,\n    \"game_over_training\": 2,\n    \"game_over_true_false\": 1,\n    \"levels\": 6,\n    \"2048_levels\": 6,\n    \"preview_multiplication_table\": 2\n  }\n}",
                    AdsSettings::class.java
                )
                Timber.tag("AdsHelper").d("adsSettings second %s", settings!!)
            } catch (t: Exception) {
                Timber.tag("AdsHelper").d("adsSettings second exception %s", t.message)
            }
        }
        return settings
    }

    /**
     * Reports one LevelPlay impression as an ad_impression analytics event; missing names are sent
     * as empty strings and a missing revenue as 0.0.
     */
    fun onImpression(impressionData: LevelPlayImpressionData) {
        Timber.tag("AdsHelper").d("logIronSourceSuccessImpression = $impressionData")
        // Revenue goes into the standard value parameter with a fixed USD currency, and
        // ad_platform is always "ironSource" whatever network served the ad, which is sent as
        // ad_source.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION) {
            param("ad_platform", "ironSource")
            param("ad_source", impressionData.adNetwork.orEmpty())
            param("ad_format", impressionData.adFormat.orEmpty())
            param("ad_unit_name", impressionData.instanceName.orEmpty())
            param("currency", "USD")
            param("value", impressionData.revenue ?: 0.0)
        }
    }

    /**
     * Picks the per-game integer for an ad place from the cached settings.
     */
    object AdFrequency {

        /**
         * Returns the value for the game from the banner or fullscreen block chosen by adPlace;
         * the return inside run leaves the function directly. Example: (POWER_MEMO,
         * BANNER_GAME_PLAY) gives 0, while (POWER_MEMO, FULLSCREEN_GAME_OVER) gives
         * fullscreen.gameOverPowerMemory; TABLE_2048 gives 0 for every place.
         */
        fun getFrequency(game: GameType, adPlace: AdPlaceType): Int {
            settings?.run {
                return when (adPlace) {
                    AdPlaceType.BANNER_GAME_OVER -> with(banner) {
                        // Each when is an expression without else, so a new GameType constant will
                        // not compile until every branch here and in getPlaceText names it.
                        when (game) {
                            GameType.TABLE_SCHULTE -> gameOverSchulte
                            GameType.TRUE_FALSE -> gameOverTrueFalse
                            GameType.TRAINING_COMPLEX -> gameOverTraining
                            GameType.QUICK_MATH -> gameOverQuickMath
                            GameType.HARD_MATH -> gameOverHardMath
                            GameType.MATH_BALANCE -> gameOverBalanceMath
                            GameType.INPUT_MATH -> gameOverInputMath
                            GameType.MULTIPLICATION_TABLE -> gameOverMultiplicationTable
                            GameType.TABLE_2048, GameType.POWER_MEMO -> 0
                        }
                    }
                    AdPlaceType.BANNER_GAME_PLAY -> with(banner) {
                        when (game) {
                            GameType.TABLE_SCHULTE -> gamePlaySchulte
                            GameType.TRUE_FALSE -> gamePlayTrueFalse
                            GameType.TRAINING_COMPLEX -> gamePlayTraining
                            GameType.QUICK_MATH -> gamePlayQuickMath
                            GameType.HARD_MATH -> gamePlayHardMath
                            GameType.MATH_BALANCE -> gamePlayBalanceMath
                            GameType.INPUT_MATH -> gamePlayInputMath
                            GameType.MULTIPLICATION_TABLE -> gamePlayMultiplicationTable
                            GameType.TABLE_2048, GameType.POWER_MEMO -> 0
                        }
                    }
                    AdPlaceType.FULLSCREEN_GAME_OVER -> with(fullscreen) {
                        when (game) {
                            GameType.TABLE_SCHULTE -> gameOverSchulte
                            GameType.TRUE_FALSE -> gameOverTrueFalse
                            GameType.TRAINING_COMPLEX -> gameOverTraining
                            GameType.QUICK_MATH -> gameOverQuickMath
                            GameType.HARD_MATH -> gameOverHardMath
                            GameType.MATH_BALANCE -> gameOverBalanceMath
                            GameType.INPUT_MATH -> gameOverInputMath
                            GameType.MULTIPLICATION_TABLE -> gameOverMultiplicationTable
                            GameType.POWER_MEMO -> gameOverPowerMemory
                            GameType.TABLE_2048 -> 0
                        }
                    }
                }
            }
            // Reached only when settings is null: before loadAdsSettings has run, or after both of
            // its parses failed.
            return 0
        }
    }

    object AdPlace {

        @Keep
        enum class AdPlaceType {
            BANNER_GAME_PLAY,
            BANNER_GAME_OVER,
            FULLSCREEN_GAME_OVER
        }

        /**
         * Resolves the place text for the game and place through the activity's string resources.
         * TABLE_2048 yields "" for every place, and POWER_MEMO yields "" only for the two banner
         * places.
         */
        fun getPlaceText(activity: GooglePlayServicesActivity, game: GameType, adPlace: AdPlaceType): String {
            return when (adPlace) {
                AdPlaceType.BANNER_GAME_OVER -> {
                    val textId = when (game) {
                        GameType.TABLE_SCHULTE -> R.string.banner_game_over_bottom_place_text_tables
                        GameType.TRUE_FALSE -> R.string.banner_game_over_bottom_place_text_true_false
                        GameType.TRAINING_COMPLEX -> R.string.banner_game_over_bottom_place_text_training
                        GameType.QUICK_MATH -> R.string.banner_game_over_bottom_place_text_quick
                        GameType.HARD_MATH -> R.string.banner_game_over_bottom_place_text_hard
                        GameType.MATH_BALANCE -> R.string.banner_game_over_bottom_place_text_balance
                        GameType.INPUT_MATH -> R.string.banner_game_over_bottom_place_text_input
                        GameType.MULTIPLICATION_TABLE -> R.string.banner_game_over_bottom_place_text_multiplication
                        GameType.POWER_MEMO,
                        GameType.TABLE_2048 -> 0
                    }
                    if (textId != 0) activity.getString(textId) else ""
                }
                AdPlaceType.BANNER_GAME_PLAY -> {
                    val textId = when (game) {
                        GameType.TABLE_SCHULTE -> R.string.banner_place_text_tables
                        GameType.TRUE_FALSE -> R.string.banner_place_text_true_false
                        GameType.TRAINING_COMPLEX -> R.string.banner_place_text_training
                        GameType.QUICK_MATH -> R.string.banner_place_text_quick
                        GameType.HARD_MATH -> R.string.banner_place_text_hard
                        GameType.MATH_BALANCE -> R.string.banner_place_text_balance
                        GameType.INPUT_MATH -> R.string.banner_place_text_input
                        GameType.MULTIPLICATION_TABLE -> R.string.banner_place_text_multiplication
                        GameType.POWER_MEMO,
                        GameType.TABLE_2048 -> 0
                    }
                    if (textId != 0) activity.getString(textId) else ""
                }
                AdPlaceType.FULLSCREEN_GAME_OVER -> {
                    // As in the banner branches, 0 marks "no caption" and is not passed to
                    // getString.
                    val textId = when (game) {
                        GameType.TABLE_SCHULTE -> R.string.fullscreen_game_over_bottom_place_text_schulte
                        GameType.TRUE_FALSE -> R.string.fullscreen_game_over_bottom_place_text_true_false
                        GameType.TRAINING_COMPLEX -> R.string.fullscreen_game_over_bottom_place_text_training
                        GameType.QUICK_MATH -> R.string.fullscreen_game_over_bottom_place_text_quick_math
                        GameType.HARD_MATH -> R.string.fullscreen_game_over_bottom_place_text_hard_math
                        GameType.MATH_BALANCE -> R.string.fullscreen_game_over_bottom_place_text_balance_math
                        GameType.INPUT_MATH -> R.string.fullscreen_game_over_bottom_place_text_input_math
                        GameType.MULTIPLICATION_TABLE -> R.string.fullscreen_game_over_bottom_place_text_multiplication
                        GameType.POWER_MEMO -> R.string.fullscreen_game_over_bottom_place_text_power_memory
                        GameType.TABLE_2048 -> 0
                    }
                    if (textId != 0) activity.getString(textId) else ""
                }
            }
        }
    }

}
