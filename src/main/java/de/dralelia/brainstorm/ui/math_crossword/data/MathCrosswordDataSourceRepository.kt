/*
 * Keeps a math crossword run in shared preferences: the current level, the saved board of an
 * unfinished level, the lives left and whether the tutorial was shown. Levels are read from the
 * JSON assets named by MathCrosswordLevelAssets.
 */
package de.dralelia.brainstorm.ui.math_crossword.data

import android.content.Context
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.ui.math_crossword.model.MathCrosswordLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MathCrosswordDataSourceRepository private constructor(context: Context) {

    private val assets = context.assets
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var levelIndex: Int
        get() = prefs.getInt(KEY_LEVEL_INDEX, 0)
        set(value) = prefs.edit().putInt(KEY_LEVEL_INDEX, value).apply()

    var savedBoardState: String?
        get() = prefs.getString(KEY_BOARD_STATE, null)
        set(value) = prefs.edit().putString(KEY_BOARD_STATE, value).apply()

    var lives: Int
        get() = prefs.getInt(KEY_LIVES, MAX_LIVES)
        set(value) = prefs.edit().putInt(KEY_LIVES, value.coerceIn(0, MAX_LIVES)).apply()

    var isTutorialShown: Boolean
        get() = prefs.getBoolean(KEY_TUTORIAL_SHOWN, false)
        set(value) = prefs.edit().putBoolean(KEY_TUTORIAL_SHOWN, value).apply()

    /** The level at a zero-based index, or null when there is no such asset. */
    fun loadLevel(index: Int, contentSet: MathCrosswordContentSet = MathCrosswordContentSet.STANDARD): MathCrosswordLevel? =
        try {
            assets.open(MathCrosswordLevelAssets.buildLevelPath(index, contentSet)).bufferedReader().use {
                MathCrosswordLevelLoader.gson.value.fromJson(it, MathCrosswordLevel::class.java)
            }
        } catch (e: Exception) {
            null
        }

    /** Starts the run over: first level, no saved board, all lives. */
    suspend fun createNewGameSessionAndWrite() = withContext(Dispatchers.IO) {
        prefs.edit()
            .putInt(KEY_LEVEL_INDEX, 0)
            .remove(KEY_BOARD_STATE)
            .putInt(KEY_LIVES, MAX_LIVES)
            .commit()
        Unit
    }

    companion object {
        const val MAX_LIVES = 3
        private const val PREFS_NAME = "math_crossword"
        private const val KEY_LEVEL_INDEX = "level_index"
        private const val KEY_BOARD_STATE = "board_state"
        private const val KEY_LIVES = "lives"
        private const val KEY_TUTORIAL_SHOWN = "tutorial_shown"

        @Volatile
        private var instance: MathCrosswordDataSourceRepository? = null

        fun get(): MathCrosswordDataSourceRepository =
            instance ?: synchronized(this) {
                instance ?: MathCrosswordDataSourceRepository(PrefsHelper.context.applicationContext).also { instance = it }
            }
    }
}
