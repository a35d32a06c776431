/*
 * Builds and caches the ordered list of GameLevel entries for one JsGame, with one manager per
 * game. getQuestions loads the list lazily by blocking on getQuestionsFlow, which reads level
 * numbers from LevelsRepository through the DataSourceRepository and turns each into a GameLevel.
 * Each GameLevel gets a position index, a local flag, a page URL and hint names. The URL depends
 * on the game, the remote-questions config flag and whether the number is in that game's bundled
 * id set, and remote config values append extra query parameters. getLevel, getNextLevel and
 * isLastLevel all index into that cached list.
 */
package de.dralelia.brainstorm.ui.brainover.data.levels

import android.app.Application
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.datasource.DataSourceRepository
import java.io.File
import java.net.URLDecoder
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Helps to create all level for BrainOver game.
 */
class BrainOverLevelsManager(
    private val application: Application,
    dataSourceRepository: DataSourceRepository,
    jsGame: JsGame
) {

    companion object {
        /**
         * The map is never changed in place; each write swaps in a new copy, so the unlocked read
         * below sees a complete map.
         */
        @Volatile
        private var instances = mapOf<JsGame, BrainOverLevelsManager>()

        fun getInstance(application: Application, jsGame: JsGame): BrainOverLevelsManager {
            instances[jsGame]?.let { return it }
            // The lookup is repeated under the lock so that two threads racing on the same game
            // end up sharing one instance.
            return synchronized(this) {
                instances[jsGame] ?: run {
                    val dataSourceRepository =
                        DataSourceRepository.getInstance(application, jsGame)
                    BrainOverLevelsManager(
                        application,
                        dataSourceRepository,
                        jsGame
                    ).also {
                        instances = instances.toMutableMap().apply {
                            this[jsGame] = it
                        }
                    }
                }
            }
        }

        /**
         * These level numbers count as local for BRAIN_OVER and load from the bundled asset URL,
         * for example 41 but not 38.
         */
        internal val brainOverLevelIds = ((1..37) +
            41 +
            (50..51) +
            56 +
            58 +
            60 +
            62 +
            (66..69) +
            71 +
            (73..74) +
            78 +
            (86..87) +
            (92..93) +
            (96..107) +
            (149..154) +
            169 +
            172 +
            (175..177) +
            180 +
            184 +
            188 +
            (190..191)
            ).toSet()

        internal val findDifferencesLevelIds = (30..60).toSet()

        internal val matchesLevelIds = ((96..107) + (149..154) + 86).toSet()

        @JvmStatic
        @Deprecated("no need to chack it here")
        fun isSpecialLevel(gameLevel: GameLevel): Boolean {
            // Drops the first character of trackingLevelName and parses the rest, so "q120" gives
            // 120. The three ranges together cover 109 to 148. A non-numeric remainder throws
            // NumberFormatException.
            val lvl = gameLevel.trackingLevelName.substring(1).toInt()
            return (lvl >= 109 && lvl < 114) || (lvl >= 114 && lvl < 118) || (lvl >= 118 && lvl < 149) || lvl == 228 || lvl == 233 || lvl == 241 || lvl == 3002
        }
    }

    /**
     * An empty list means not loaded yet, so an empty fetch result is fetched again on every
     * getQuestions call.
     */
    private var questions = listOf<GameLevel>()

    fun getLevel(i: Int): GameLevel {
        return getQuestions()[i]
    }

    /**
     * On the last level this index is out of range and throws, so callers should check isLastLevel
     * first.
     */
    fun getNextLevel(gameLevel: GameLevel): GameLevel {
        return getLevel(gameLevel.levelIndex + 1)
    }

    fun getQuestions(): List<GameLevel> {
        return when {
            // Blocks the calling thread until the fetch finishes.
            questions.isEmpty() -> runBlocking { getQuestionsFlow(true).first() }
            else -> questions
        }
    }

    fun getQuestionsFlow(forceRefresh: Boolean) = flow {
        // Passing true from getQuestions short-circuits this check, so the two methods do not call
        // each other in a loop.
        if (forceRefresh || getQuestions().isEmpty()) {
            questions = fetchQuestions()
        }
        emit(questions)
    }

    val dataSourceRepository = dataSourceRepository
    private val jsGame = jsGame
    private suspend fun fetchQuestions(): List<GameLevel> {
        // The version is read only for logging, but it still waits for the first value of the
        // flow.
        val version = dataSourceRepository.questionsVersionFlow.first()
        Timber.d("fetchQuestions version = $version")
        val levelIds =
            LevelsRepository.getQuestions(dataSourceRepository)
        // index is the position in the returned list and becomes levelIndex, which getNextLevel
        // and isLastLevel rely on.
        return levelIds.mapIndexed { index, lvl ->
            val isLocalLevel = when (jsGame) {
                JsGame.BRAIN_OVER -> brainOverLevelIds.contains(lvl)
                JsGame.FIND_DIFFERENCES -> findDifferencesLevelIds.contains(lvl)
                JsGame.MATCHES -> matchesLevelIds.contains(lvl)
            }
            // Locale.ENGLISH keeps the %d digits ASCII whatever the device locale is.
            val fm = Locale.ENGLISH
            val remoteQuestionsEnabled = ConfigRepository.isRemoteQuestionsEnabled()
            var url: String
            when (jsGame) {
                JsGame.BRAIN_OVER, JsGame.MATCHES -> {
                    if (remoteQuestionsEnabled) {
                        if (isLocalLevel) {
                            url =
                                String.format(
                                    fm,
                                    "file:///android_asset/questions/questions_brainover/index.html?q=%d",
                                    lvl
                                )
                        } else {
                            // The relative path is resolved against filesDir further down.
                            url =
                                String.format(
                                    "questions/questions_brainover/index.html?q=%s",
                                    lvl.toString()
                                )
                        }
                    } else {
                        url = String.format(
                            fm,
                            "file:///android_asset/questions/questions_brainover/index.html?q=%d",
                            lvl
                        )
                    }
                }

                JsGame.FIND_DIFFERENCES -> {
                    if (remoteQuestionsEnabled) {
                        if (isLocalLevel) {
                            url =
                                String.format(
                                    fm,
                                    "file:///android_asset/questions/questions_finddiff/index.html?q=%d",
                                    lvl
                                )
                        } else {
                            url =
                                String.format(
                                    "questions/questions_finddiff/index.html?q=%s",
                                    lvl.toString()
                                )
                        }
                    } else {
                        url = String.format(
                            fm,
                            "file:///android_asset/questions/questions_finddiff/index.html?q=%d",
                            lvl
                        )
                    }
                }
            }
            // Appends the parameter only when the config value is false.
            if (!ConfigRepository.featureFlagManager.remoteConfigManager.getValue<Boolean>("is_zoom_buttons_enabled")) {
                url += "&zoomBtnOff=false"
            }
            if (!ConfigRepository.featureFlagManager.remoteConfigManager.getValue<Boolean>("is_zoom_enabled")) {
                url += "&zoomOff=false"
            }
            if (ConfigRepository.isFdTitleOff) {
                url += "&titleOff=on"
            }
            if (remoteQuestionsEnabled && !isLocalLevel) {
                // For example, filesDir plus "questions/questions_finddiff/index.html?q=205"
                // becomes a file URI in which "?" is percent-encoded as %3F, and the decode below
                // turns it back into "?".
                val file = File(application.filesDir, url)
                var uri = file.toURI().toString()
                // File URIs come as "file:/..." and are normalized to "file:///..."
                if (uri.startsWith("file:/") && !uri.startsWith("file:///")) {
                    uri = uri.replaceFirst("file:/", "file:///")
                }
                url = URLDecoder.decode(uri, "UTF-8")
            }
            url = String.format(fm, url, lvl)

            // For level 7, hintUrl and fileName are both "q7_hint" and questionTitle is "q7".
            val hintUrl = String.format(fm, "q%d_hint", lvl)
            val fileName = String.format(fm, "q%d_hint", lvl)
            val questionTitle = "q$lvl"
            GameLevel(lvl, index, isLocalLevel, url, hintUrl, fileName, questionTitle)
        }
    }

    /**
     * Loads the list first if it is empty, then compares the index with size - 1, so with 50
     * levels only levelIndex 49 is last.
     */
    fun isLastLevel(gameLevel: GameLevel): Boolean {
        val levelsCount = getQuestions().size
        return gameLevel.levelIndex == levelsCount - 1
    }
}
