/*
 * Decides which level ids each JS game offers and rewrites each game's stored level list during
 * migration. Built-in id sets serve as fallbacks and as the baseline for an old stored version,
 * while remote and stored id lists arrive as JSON arrays parsed by parseQuestions. migration runs
 * migrateQuestions once per game, merging the remote list with what the user already had and
 * writing it back through that game's DataSourceRepository. getQuestions later reads that stored
 * list and falls back to a built-in set when nothing parses.
 */
package de.dralelia.brainstorm.ui.brainover.data.levels

import android.app.Application
import com.google.gson.Gson
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.datasource.DataSourceRepository
import kotlinx.coroutines.flow.first
import timber.log.Timber

object LevelsRepository {

    /**
     * Returned for FIND_DIFFERENCES whatever version is requested.
     */
    val findDifferencesLevels = setOf(
        30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
        40, 41, 42, 43, 44, 45, 46, 47, 48, 49,
        50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60
    )

    /**
     * Returned for MATCHES whatever version is requested.
     */
    private val matchesLevels = setOf(
        96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 149, 150, 151, 152, 153, 154
    )

    /**
     * BRAIN_OVER version 1 set; every id here is also in brainOverLevels, so moving past version 1
     * only adds levels.
     */
    private val brainOverLegacyLevels = setOf(
        12, 10, 51, 15, 23, 50, 27, 41, 2, 4, 56, 58, 62, 66, 69, 60, 67, 68, 71, 73, 74, 78, 87, 92, 93
    )

    /**
     * Used for any BRAIN_OVER version other than 1, including the version 2 fallback in
     * getQuestions.
     */
    val brainOverLevels = setOf(
        12, 10, 51, 15, 23, 50, 27, 41, 2, 4, 56, 58, 62, 66, 69, 60, 67, 68,
        71, 73, 74, 78, 87, 92, 93, 1, 3, 5, 6, 7, 8, 9, 11, 13, 14, 16, 17, 18,
        19, 20, 21, 22, 24, 25, 26, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37
    )

    // When remote questions are off, migrated levels are restricted to the default (built-in)
    // level ids of the game
    private val migrationFlag = lazy { ConfigRepository.isRemoteQuestionsEnabled() }

    /**
     * Only BRAIN_OVER looks at version, and only the value 1 selects the legacy set; version 2 or
     * 7 both give brainOverLevels.
     */
    fun getLevelsForVersion(version: Int, game: JsGame): Set<Int> = when(game) {
        JsGame.BRAIN_OVER -> {
            if (version == 1) brainOverLegacyLevels else brainOverLevels
        }
        JsGame.FIND_DIFFERENCES -> {
            findDifferencesLevels
        }
        JsGame.MATCHES -> {
            matchesLevels
        }
    }

    /**
     * Allow-list used to narrow saved levels whenever migrationFlag reads false.
     */
    fun getDefaultLevels(game: JsGame) = when(game) {
        JsGame.BRAIN_OVER -> BrainOverLevelsManager.brainOverLevelIds
        JsGame.FIND_DIFFERENCES -> BrainOverLevelsManager.findDifferencesLevelIds
        JsGame.MATCHES -> BrainOverLevelsManager.matchesLevelIds
    }

    /**
     * game is only logged. Gson yields null for an empty string, and malformed JSON throws out of
     * this call uncaught.
     */
    fun parseQuestions(json: String, game: JsGame): Set<Int>? {
        Timber.d("parseQuestions json = $json jsGame = $game")

        val type = ParseQuestionsListType().type
        return Gson().fromJson<Set<Int>?>(json, type)
    }

    /**
     * Reads the first emission of the stored levels config and parses it as this repository's game
     * list.
     */
    suspend fun getQuestions(repository: DataSourceRepository) : Set<Int> {
        val json = repository.levelsConfigFlow.first() ?: ""
        val jsGame = repository.jsGame
        val result = parseQuestions(json, jsGame)
        Timber.d("getQuestions = $result jsGame = $jsGame")
        // Only a missing or unparsable-to-null config falls back; a stored "[]" returns an empty
        // set.
        if (result == null) {
            val localVersion = when (repository.jsGame) {
                JsGame.BRAIN_OVER -> 2
                JsGame.FIND_DIFFERENCES -> 1
                JsGame.MATCHES -> 1
            }
            return getLevelsForVersion(localVersion, jsGame)
        }
        return result
    }

    /**
     * Picks one of three paths: no progress, progress with a stored questions version, or progress
     * without one. Each merges the remote list in, optionally narrows to defaults, and overwrites
     * the stored levels config.
     */
    suspend fun migrateQuestions(repository: DataSourceRepository) {
        val oldVersion = repository.questionsVersionFlow.first()
        // Checked before the version, so a user at index 0 takes the new-user path even if a
        // version is stored.
        val isNewUser = repository.currentLevelIndexFlow.first() == 0
        val jsGame = repository.jsGame

        Timber.d("start migration isNewUser = $isNewUser old version = $oldVersion jsGame = $jsGame")

        if (isNewUser) { // New user
            Timber.d("migration isNewUser")
            val configLevels = ConfigRepository.getJsGameConfigRemote(jsGame)
            var savedLevels: Collection<Int> = parseQuestions(configLevels, jsGame) ?: emptySet()

            Timber.d("migration isNewUser configLevels = $configLevels jsGame = $jsGame")

            if (migrationFlag.value.not()) {
                val defaults = getDefaultLevels(jsGame)
                // Example: remote [2, 4, 99] with defaults lacking 99 saves [2, 4]. filter keeps
                // set order in a List.
                savedLevels = savedLevels.filter { levelId -> defaults.contains(levelId) }
            }

            // Replaces the stored list with the remote one only; nothing the device had before is
            // kept.
            repository.updateLevelsConfig(Gson().toJson(savedLevels))

            Timber.d("migration isNewUser savedLevels  = $savedLevels jsGame = $jsGame")

            // Runs after the write, so if the write throws the version stays for the next attempt.
            repository.clearQuestionsVersion()
            return
        }

        if (oldVersion != null) { // Old user
            Timber.d("migration isOldUser version = $oldVersion jsGame = $jsGame")
            val configLevels = ConfigRepository.getJsGameConfigRemote(jsGame)
            val configSet = parseQuestions(configLevels, jsGame) ?: emptySet()

            Timber.d("migration isOldUser configLevels = $configLevels jsGame = $jsGame")

            // An unknown version number still resolves, to brainOverLevels for BRAIN_OVER.
            val oldQuestions = getLevelsForVersion(oldVersion, jsGame)

            Timber.d("migration isOldUser oldQuestions  = $oldQuestions jsGame = $jsGame")

            // Union drops duplicates: old {2, 4} plus remote {4, 99} gives {2, 4, 99}.
            val setResult = mutableSetOf<Int>()
            setResult.addAll(oldQuestions)
            setResult.addAll(configSet)

            var savedLevels: Collection<Int> = setResult

            if (migrationFlag.value.not()) {
                val defaults = getDefaultLevels(jsGame)
                savedLevels = savedLevels.filter { levelId -> defaults.contains(levelId) }
            }

            repository.updateLevelsConfig(Gson().toJson(savedLevels))

            Timber.d("migration isOldUser savedLevels  = $savedLevels jsGame = $jsGame")

            repository.clearQuestionsVersion()
            return
        }

        // Progress without a stored version: keep the user's current list and add remote ids.
        Timber.d("migration jsGame = $jsGame")

        val configLevels = ConfigRepository.getJsGameConfigRemote(jsGame)
        val h = parseQuestions(configLevels, jsGame) ?: emptySet()

        Timber.d("migration configLevels = $configLevels jsGame = $jsGame")

        val levelsConfigJson = repository.levelsConfigFlow.first() ?: ""

        Timber.d("migration levelsConfigJson old = $levelsConfigJson jsGame = $jsGame")

        val oldSet = parseQuestions(levelsConfigJson, jsGame) ?: emptySet()

        val setResult = mutableSetOf<Int>()
        setResult.addAll(oldSet)
        setResult.addAll(h)

        var savedLevels: Collection<Int> = setResult

        if (migrationFlag.value.not()) {
            val defaults = getDefaultLevels(jsGame)
            savedLevels = savedLevels.filter { levelId -> defaults.contains(levelId) }
        }

        // The result becomes the stored list, so repeated runs only grow it unless defaults
        // filtering removes ids.
        repository.updateLevelsConfig(Gson().toJson(savedLevels))

        Timber.d("migration savedLevels  = $savedLevels jsGame = $jsGame")
    }

    /**
     * Games are migrated one after another; an exception in one stops the games after it.
     */
    suspend fun migration(application: Application) {
        Timber.d("start migration")

        migrateQuestions(DataSourceRepository.create(application, JsGame.BRAIN_OVER))
        migrateQuestions(DataSourceRepository.create(application, JsGame.FIND_DIFFERENCES))
        migrateQuestions(DataSourceRepository.create(application, JsGame.MATCHES))

        Timber.d("end migration")
    }
}
