package de.dralelia.brainstorm.ui.brainover.data.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import de.dralelia.brainstorm.ui.brainover.JsGame
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock

/**
 * One DataStore per process for the file "settings"; every repository shares it and keeps games
 * apart only through the pathSuffix key prefix.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Holds per-game progress under keys prefixed with jsGame.pathSuffix, plus a few keys shared by
 * all games. Obtain it through getInstance so each game has one instance.
 */
class DataSourceRepository(
    context: Context,
    private val jsGame: JsGame
) {

    private val dataStore = context.dataStore

    // A read failure with IOException is treated as an empty store, so this emits null instead of
    // failing; any other exception still reaches the collector.
    val userCurrentLevelIndexFlow = dataStore.data.catch { exception ->
        if (exception is IOException) {
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.map { preferences ->
        val key = intPreferencesKey("${jsGame.pathSuffix}level_index")
        preferences[key]
    }

    val isHintAnimationShown = dataStore.data.catch { exception ->
        if (exception is IOException) {
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.map { preferences ->
        val key = booleanPreferencesKey("${jsGame.pathSuffix}hint_animation_key")
        preferences[key]
    }

    val isFreeCoinsForHintsAdded = dataStore.data.catch { exception ->
        if (exception is IOException) {
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.map { preferences ->
        preferences[PreferencesKeys.freeCoinsForHintsAddedKey]
    }

    val isFreeCoinsForBoostersAdded = dataStore.data.catch { exception ->
        if (exception is IOException) {
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.map { preferences ->
        preferences[PreferencesKeys.freeCoinsForBoostersAddedKey]
    }

    val userHintsCountFlow = dataStore.data.catch { exception ->
        if (exception is IOException) {
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.map { preferences ->
        preferences[PreferencesKeys.hintsCountKey]
    }

    // Emits null until the first hint is recorded for this game.
    val questionsUsedHintsFlow = dataStore.data.catch { exception ->
        if (exception is IOException) {
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.map { preferences ->
        val key = stringSetPreferencesKey("${jsGame.pathSuffix}questions_used_hints")
        preferences[key]
    }

    val questionsVersionFlow = dataStore.data.catch { exception ->
        if (exception is IOException) {
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.map { preferences ->
        val key = longPreferencesKey("${jsGame.pathSuffix}questions_version")
        preferences[key]
    }

    val levelsConfigFlow = dataStore.data.catch { exception ->
        if (exception is IOException) {
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.map { preferences ->
        val key = stringPreferencesKey("${jsGame.pathSuffix}levels_config")
        preferences[key]
    }

    val downloadedQuestions = dataStore.data.catch { exception ->
        if (exception is IOException) {
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.map { preferences ->
        val key = stringSetPreferencesKey("${jsGame.pathSuffix}downloaded_questions")
        preferences[key]
    }

    val lastJSCoreSyncTimestamp = dataStore.data.catch { exception ->
        if (exception is IOException) {
            // Emit empty preferences in case of an IOException
            emit(emptyPreferences())
        } else {
            // Rethrow the exception for other types
            throw exception
        }
    }.map { preferences ->
        preferences[PreferencesKeys.lastJsCoreSyncTimestampKey]
    }

    suspend fun updateCurrentLevelIndex(value: Int) {
        dataStore.edit { settings ->
            val key = intPreferencesKey("${jsGame.pathSuffix}level_index")
            settings[key] = value
        }
    }

    // Adds value to the stored count rather than replacing it; a missing count counts as 0, so
    // calling with 5 on a fresh store gives 5, and a negative value lowers it.
    suspend fun updateHintsCount(value: Int) {
        dataStore.edit { settings ->
            val currentCounterValue = settings[PreferencesKeys.hintsCountKey] ?: 0
            settings[PreferencesKeys.hintsCountKey] = currentCounterValue + value
        }
    }

    suspend fun addHintsCount(value: Int) {
        dataStore.edit { settings ->
            val currentCounterValue = settings[PreferencesKeys.hintsCountKey] ?: 0
            settings[PreferencesKeys.hintsCountKey] = currentCounterValue + value
        }
    }

    // Only seeds the level index when this game has none stored yet. The value written is the
    // index from SettingsDataSource plus one, so a stored index of 2 becomes 3 here.
    suspend fun setCurrentLevelIndex() {
        dataStore.edit { settings ->
            if (settings[intPreferencesKey("${jsGame.pathSuffix}level_index")] == null) {
                SettingsDataSource.Impl().currentLevelIndex.collectLatest { index ->
                    val currentLevelIndexKey = intPreferencesKey("${jsGame.pathSuffix}level_index")
                    settings[currentLevelIndexKey] = index + 1
                }
            }
        }
    }

    suspend fun setHintAnimationShown() {
        dataStore.edit { settings ->
            val key = booleanPreferencesKey("${jsGame.pathSuffix}hint_animation_key")
            settings[key] = true
        }
    }

    suspend fun setFreCoinsForHintsAdded() {
        dataStore.edit { settings ->
            settings[PreferencesKeys.freeCoinsForHintsAddedKey] = true
        }
    }

    suspend fun setFreeCoinsForBoostersAdded() {
        dataStore.edit { settings ->
            settings[PreferencesKeys.freeCoinsForBoostersAddedKey] = true
        }
    }

    // Stored as a set, so adding a question that is already present changes nothing.
    suspend fun addQuestionHint(question: String) {
        dataStore.edit { preferences ->
            val key = stringSetPreferencesKey("${jsGame.pathSuffix}questions_used_hints")
            val currentSet = preferences[key] ?: emptySet()
            preferences[key] = currentSet + question
        }
    }

    // Removing the key makes questionsVersionFlow emit null for this game.
    suspend fun clearQuestionsVersion() {
        dataStore.edit { preferences ->
            val key = longPreferencesKey("${jsGame.pathSuffix}questions_version")
            preferences.remove(key)
        }
    }

    suspend fun updateLevelsConfig(levelsConfig: String) {
        dataStore.edit { preferences ->
            val key = stringPreferencesKey("${jsGame.pathSuffix}levels_config")
            preferences[key] = levelsConfig
        }
    }

    suspend fun addDownloadedQuestion(questions: String) {
        dataStore.edit { preferences ->
            val key = stringSetPreferencesKey("${jsGame.pathSuffix}downloaded_questions")
            val currentSet = preferences[key] ?: emptySet()
            preferences[key] = currentSet + questions
        }
    }

    // Removing a question that is not in the set, or when no set exists, leaves an empty or
    // unchanged set stored.
    suspend fun removeDownloadedQuestion(questions: String) {
        dataStore.edit { preferences ->
            val key = stringSetPreferencesKey("${jsGame.pathSuffix}downloaded_questions")
            val currentSet = preferences[key] ?: emptySet()
            preferences[key] = currentSet - questions
        }
    }

    // Writes an empty set instead of removing the key, so the downloaded questions flow then emits
    // an empty set, not null.
    suspend fun clearDownloadedQuestions() {
        dataStore.edit { preferences ->
            val key = stringSetPreferencesKey("${jsGame.pathSuffix}downloaded_questions")
            preferences[key] = setOf()
        }
    }

    // Stores wall-clock time as epoch milliseconds; this key is shared by all games.
    suspend fun setLastJSCoreSyncTimestamp() {
        dataStore.edit { settings ->
            settings[PreferencesKeys.lastJsCoreSyncTimestampKey] =
                Clock.System.now().toEpochMilliseconds()
        }
    }

    // These keys carry no game prefix, so hints and the free-coin flags are shared across every
    // JsGame.
    private object PreferencesKeys {
        val hintsCountKey = intPreferencesKey("hints_count")

        val freeCoinsForHintsAddedKey = booleanPreferencesKey("free_coins_for_hints_added")

        val freeCoinsForBoostersAddedKey = booleanPreferencesKey("free_coins_for_boosters_added")

        val lastJsCoreSyncTimestampKey = longPreferencesKey("last_js_core_sync_timestamp")
    }

    companion object {
        @Volatile
        private var repositoriesByGame: Map<JsGame, DataSourceRepository> = mapOf()

        /**
         * Double-checked lookup: the volatile map is read without a lock first, then checked again
         * inside the lock so two threads asking for the same game never build two repositories
         * sharing one store.
         */
        fun getInstance(context: Context, jsGame: JsGame): DataSourceRepository {
            var fInstance = repositoriesByGame[jsGame]
            if (fInstance == null) {
                synchronized(this) {
                    fInstance = repositoriesByGame[jsGame]
                    if (fInstance == null) {
                        fInstance = DataSourceRepository(context, jsGame)
                        // The map is copied, changed and reassigned instead of mutated, so readers
                        // outside the lock only ever see a complete map.
                        repositoriesByGame = repositoriesByGame.toMutableMap().apply {
                            put(jsGame, fInstance!!)
                        }
                    }
                }
            }
            return fInstance!!
        }

        /**
         * Clears the downloaded question sets of both games, creating their repositories if
         * needed.
         */
        suspend fun clearDownloadedQuestions(context: Context) {
            getInstance(context, JsGame.BRAIN_OVER).clearDownloadedQuestions()
            getInstance(context, JsGame.FIND_DIFFERENCES).clearDownloadedQuestions()
        }
    }

}
