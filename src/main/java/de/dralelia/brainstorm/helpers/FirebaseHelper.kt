/*
 * Reads values from Firebase Remote Config for the game screens: a per-game lock map built from a
 * JSON list of premium game names, a special offer duration with a fallback, and several costs
 * read as longs. The lock map also consults the A/B test repository, a preference flag and the
 * premium state from BillingUtils. It is rebuilt on every read rather than cached.
 */
package de.dralelia.brainstorm.helpers

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.dralelia.brainstorm.config.tests.AbTestManager
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.util.BillingUtils
import timber.log.Timber
import java.util.EnumMap

object FirebaseHelper {

    @GameTypeName
    val gamesLockState: Map<GameType, Boolean>
        get() {
            val games = EnumMap<GameType, Boolean>(GameType::class.java)
            // Parses the remote JSON array of GameType names. Any failure discards the whole list,
            // so nothing is locked; this includes a blank config or a single unknown name making
            // valueOf throw.
            val gamesList: MutableList<GameType> = FirebaseRemoteConfig.getInstance()
                .getString("subscription_premium_games").let {
                    try {
                        val levelsList = Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
                        levelsList.map { name -> GameType.valueOf(name) }
                    } catch (e: Exception) {
                        emptyList()
                    }
                }
                .toMutableList()

            // If the premium games test is off, the preference flag is set or the user is premium,
            // the list is emptied. Every game then maps to true, meaning unlocked.
            val isNeedRemoveAllConfigLockedGames = !AbTestManager.repository.isPremiumGamesTestEnabled ||
                PrefsHelper.isDelBasidSet() || BillingUtils.isPremiumUser()
            if (isNeedRemoveAllConfigLockedGames) {
                gamesList.clear()
            }

            GameType.values().forEach {
                //all games that was added into config json are locked
                //all games that was removed from config json are unlocked
                games[it] = !gamesList.contains(it)
            }
            return games
        }

    fun getSpecialOfferTime(): Long {
        val value = FirebaseRemoteConfig.getInstance().getLong("special_offer_time")
        Timber.d("special offer time = %s", value / 3600000)
        // Values are milliseconds. Zero or negative, which includes a missing key, falls back to
        // 10800000 ms, that is 3 hours (10800000 / 3600000).
        return if (value > 0) value else 10800000L
    }

    val continueGameCost: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("continue_game_cost")

    val continueGame2048Cost: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("continue_game_2048_cost")


    @JvmStatic
    fun getGame2048ContinueAfterGameOverCost(): Long =
        FirebaseRemoteConfig.getInstance().getLong("game_2048_continue_game_after_game_over_cost")

    @JvmStatic
    fun getRemoteConfigInt(key: String?) =
        FirebaseRemoteConfig.getInstance().getLong(key).toInt()

    /**
     * Source retention: the marker is dropped at compile time and has no runtime effect.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class GameTypeName
}
