/*
 * Reads a level's JSON from the app assets on the IO dispatcher and parses it into LevelConfig
 * with Gson, returning null if loading or parsing fails.
 */
package com.aldatra.arrows.ui.gameplay.util

import android.app.Application
import com.aldatra.arrows.ui.gameplay.model.LevelConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LevelLoader {
    /**
     * Created once on first use and shared by all loads.
     */
    private val gson by lazy { Gson() }

    suspend fun loadLevelFromAssets(application: Application, levelId: String): LevelConfig? {
        return withContext(Dispatchers.IO) {
            // Any exception, such as a missing asset or malformed JSON, becomes null instead of
            // propagating.
            runCatching {
                val json = application.assets.open("native_arrows/$levelId")
                    .bufferedReader()
                    .use { reader -> reader.readText() }
                gson.fromJson(json, LevelConfig::class.java)
            }.getOrNull()
        }
    }
}
