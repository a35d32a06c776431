/*
 * Builds the ordered game list for the levels screen: getGames parses GameType names from the
 * remote config key levels_order, falls back to getDefaultGames on any failure, then appends each
 * default game the remote list lacks. It runs on the IO dispatcher, so it must be called from a
 * coroutine.
 */
package de.dralelia.brainstorm.ui.levels

import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.models.game.GameType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LevelsManager {

    class LevelGames(val allGames: List<GameType>)

    /**
     * Fixed fallback order, and the set of games that appear in every getGames result.
     */
    fun getDefaultGames(): List<GameType> {
        return listOf(
            GameType.QUICK_MATH,
            GameType.TABLE_2048,
            GameType.HARD_MATH,
            GameType.POWER_MEMO,
            GameType.TRUE_FALSE,
            GameType.TRAINING_COMPLEX,
            GameType.MULTIPLICATION_TABLE,
            GameType.INPUT_MATH,
            GameType.TABLE_SCHULTE,
            GameType.MATH_BALANCE
        )
    }

    suspend fun getGames(): LevelGames = withContext(Dispatchers.IO) {
        Log.d("LevelsManager","getTypeGames")
        ConfigRepository.featureFlagManager.remoteConfigManager
        val param = Firebase.remoteConfig.getString("levels_order")
        val typeToken = object : TypeToken<ArrayList<String?>?>() {}
        // Any exception here discards the whole remote list rather than skipping the bad entry,
        // for example JSON that parses to null or one unknown enum name.
        val premiumGames2: List<GameType> = try {
            val types = Gson().fromJson<List<String>>(
                param, typeToken.type
            )!!
            types.map { GameType.valueOf(it) }
        } catch (ex: Exception) {
            getDefaultGames()
        }

        // Append new games
        val extension = premiumGames2.toMutableList()
        val defaultGames = getDefaultGames()
        // Example: remote [HARD_MATH, QUICK_MATH] yields HARD_MATH, QUICK_MATH, then TABLE_2048,
        // POWER_MEMO and the rest in default order. Duplicates within the remote list are kept.
        for (game in defaultGames) {
            if (!extension.contains(game)) {
                extension.add(game)
            }
        }

        LevelGames(extension)
    }
}
