/*
 * Stores game progress and settings in one Preferences DataStore named "settings" and exposes each
 * value as a Flow with a default. Reads go through safeData, and each write is a suspend function
 * that runs one dataStore.edit transaction, so the new value then reaches every flow on that
 * store. Keys prefixed with jsGame.pathSuffix keep one game's values apart from another's in the
 * shared store, while PreferencesKeys entries are shared by all games. The companion caches one
 * repository per JsGame and can clear downloaded questions for two games at once.
 */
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
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.brainover.JsGame
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The delegate gives one DataStore per process for this file name, so every repository, whatever
 * its game, reads and writes this same store.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

class DataSourceRepository(
    context: Context,
    val jsGame: JsGame
) {

    // getInstance and create both pass the application context, so the repository never holds an
    // Activity.
    private val dataStore = context.dataStore

    // These keys carry no pathSuffix, so every game reads and writes the same values.
    object PreferencesKeys {

        val hintsCountKey: Preferences.Key<Int> = intPreferencesKey("hints_count")
        val freeCoinsForHintsAddedKey: Preferences.Key<Boolean> =
            booleanPreferencesKey("free_coins_for_hints_added")
        val freeCoinsForBoostersAddedKey: Preferences.Key<Boolean> =
            booleanPreferencesKey("free_coins_for_boosters_added")
        val lastJsCoreSyncTimestampKey: Preferences.Key<Long> =
            longPreferencesKey("last_js_core_sync_timestamp")

    }

    // Read failures fall back to empty preferences so the defaults below apply
    private val safeData: Flow<Preferences>
        get() = dataStore.data
            .catch { exception ->
                if (exception is IOException) emit(emptyPreferences()) else throw exception
            }

    // Each key is the suffix joined to a fixed name with no separator, so two games with the same
    // pathSuffix would share these values.
    private val currentLevelKey = intPreferencesKey(jsGame.pathSuffix + "current_level")
    private val hintAnimationShownKey = booleanPreferencesKey(jsGame.pathSuffix + "hint_animation_shown")
    private val questionsUsedHintsKey = stringSetPreferencesKey(jsGame.pathSuffix + "questions_used_hints")
    private val questionsVersionKey = intPreferencesKey(jsGame.pathSuffix + "questions_version")
    private val levelsConfigKey = stringPreferencesKey(jsGame.pathSuffix + "levels_config")
    private val downloadedQuestionsKey = stringSetPreferencesKey(jsGame.pathSuffix + "downloaded_questions")

    /**
     * Level index and hint-animation keys are built from jsGame.pathSuffix, so each game keeps
     * its own values. The keys in PreferencesKeys are shared by all games.
     */
    val currentLevelIndexFlow: Flow<Int> = safeData
        .map { preferences -> preferences[currentLevelKey] ?: 0 }

    val hintAnimationShownFlow: Flow<Boolean> = safeData
        .map { preferences -> preferences[hintAnimationShownKey] ?: false }

    // 0L means no sync has been recorded yet.
    val lastJSCoreSyncTimestampFlow: Flow<Long> = safeData
        .map { preferences -> preferences[PreferencesKeys.lastJsCoreSyncTimestampKey] ?: 0L }

    val freeCoinsForHintsAddedFlow: Flow<Boolean> = safeData
        .map { preferences -> preferences[PreferencesKeys.freeCoinsForHintsAddedKey] ?: false }

    val freeCoinsForBoostersAddedFlow: Flow<Boolean> = safeData
        .map { preferences -> preferences[PreferencesKeys.freeCoinsForBoostersAddedKey] ?: false }

    /**
     * With no count stored yet the configured default is written and also emitted for that
     * snapshot; the write then emits the default again.
     */
    val hintsCountFlow: Flow<Int> = safeData
        .map { preferences ->
            if (preferences[PreferencesKeys.hintsCountKey] == null) {
                // The suspend write runs inside the map step, and the next line still reads the
                // old snapshot, which is why the default is returned here.
                updateHintsCount(ConfigRepository.getDefaultJsHintsCount())
            }
            preferences[PreferencesKeys.hintsCountKey] ?: ConfigRepository.getDefaultJsHintsCount()
        }

    // Empty until the first hint is recorded for this game.
    val questionsUsedHintsFlow: Flow<Set<String>> = safeData
        .map { preferences -> preferences[questionsUsedHintsKey] ?: emptySet() }

    // No default is applied, so this emits null until a version is stored and again after
    // clearQuestionsVersion.
    val questionsVersionFlow: Flow<Int?> = safeData
        .map { preferences -> preferences[questionsVersionKey] }

    // Emits null until updateLevelsConfig has stored a string.
    val levelsConfigFlow: Flow<String?> = safeData
        .map { preferences -> preferences[levelsConfigKey] }

    val downloadedQuestionsFlow: Flow<Set<String>> = safeData
        .map { preferences -> preferences[downloadedQuestionsKey] ?: emptySet() }

    // The stored level index only ever moves forward. An unset index counts as 0; equal or lower
    // indices leave the saved value untouched, e.g. saved 5, passing 3 keeps 5.
    suspend fun updateCurrentLevelIndex(value: Int) {
        // The read and the write share one edit transaction, so another edit cannot change the
        // index between the comparison and the store.
        dataStore.edit { preferences ->
            if ((preferences[currentLevelKey] ?: 0) < value) {
                preferences[currentLevelKey] = value
            }
        }
    }

    // Always resets the index to 0; this is the only way to lower it, because
    // updateCurrentLevelIndex only raises it.
    suspend fun setCurrentLevelIndex() {
        dataStore.edit { preferences ->
            preferences[currentLevelKey] = 0
        }
    }

    // Replaces the stored count with value.
    suspend fun updateHintsCount(value: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.hintsCountKey] = value
        }
    }

    // A one-way flag: nothing in this class sets it back to false.
    suspend fun setFreeCoinsForHintsAdded() {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.freeCoinsForHintsAddedKey] = true
        }
    }

    // Also one-way, and shared by all games through PreferencesKeys.
    suspend fun setFreeCoinsForBoostersAdded() {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.freeCoinsForBoostersAddedKey] = true
        }
    }

    // Per game, because the key carries pathSuffix.
    suspend fun setHintAnimationShown() {
        dataStore.edit { preferences ->
            preferences[hintAnimationShownKey] = true
        }
    }

    // Set union, so a repeated question changes nothing: {"a"} plus "a" stays {"a"}.
    suspend fun addQuestionHint(question: String) {
        dataStore.edit { preferences ->
            preferences[questionsUsedHintsKey] = (preferences[questionsUsedHintsKey] ?: emptySet()) + question
        }
    }

    // Removes the key rather than writing a value, so questionsVersionFlow then emits null.
    suspend fun clearQuestionsVersion() {
        dataStore.edit { preferences ->
            preferences.remove(questionsVersionKey)
        }
    }

    suspend fun updateLevelsConfig(levelsConfig: String) {
        dataStore.edit { preferences ->
            preferences[levelsConfigKey] = levelsConfig
        }
    }

    // Same union as addQuestionHint, so adding the same question twice stores it once.
    suspend fun addDownloadedQuestion(question: String) {
        dataStore.edit { preferences ->
            preferences[downloadedQuestionsKey] = (preferences[downloadedQuestionsKey] ?: emptySet()) + question
        }
    }

    // Removing a question that is not present writes the set back unchanged; with no key stored
    // yet, an empty set is written.
    suspend fun removeDownloadedQuestion(question: String) {
        dataStore.edit { preferences ->
            preferences[downloadedQuestionsKey] = (preferences[downloadedQuestionsKey] ?: emptySet()) - question
        }
    }

    // Writes an empty set instead of removing the key, so downloadedQuestionsFlow then emits an
    // empty set.
    suspend fun clearDownloadedQuestions() {
        dataStore.edit { preferences ->
            preferences[downloadedQuestionsKey] = setOf()
        }
    }

    // Stores wall-clock milliseconds since the epoch, taken when the edit runs.
    suspend fun setLastJSCoreSyncTimestamp() {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.lastJsCoreSyncTimestampKey] = System.currentTimeMillis()
        }
    }

    companion object {
        /**
         * The map is never changed in place; a full copy replaces it under the lock, so readers
         * without the lock see either the old map or the new one.
         */
        @Volatile
        private var repositoriesByGame: Map<JsGame, DataSourceRepository> = mapOf()

        /**
         * Double-checked lookup: the unlocked read serves the common case, and the second read
         * under the lock keeps two threads from creating two repositories for one game.
         */
        fun getInstance(context: Context, jsGame: JsGame): DataSourceRepository {
            var fInstance = repositoriesByGame[jsGame]
            if (fInstance == null) {
                synchronized(this) {
                    fInstance = repositoriesByGame[jsGame]
                    if (fInstance == null) {
                        fInstance = DataSourceRepository(context.applicationContext, jsGame)
                        repositoriesByGame = repositoriesByGame.toMutableMap().apply {
                            // fInstance is a local var, so Kotlin cannot smart-cast it and needs
                            // the non-null assertion.
                            put(jsGame, fInstance!!)
                        }
                    }
                }
            }
            // By this point fInstance was either found in the map or created above, so it is not
            // null.
            return fInstance!!
        }

        /** A repository of its own for one pass (the migration); it shares the one store. */
        fun create(context: Context, jsGame: JsGame): DataSourceRepository =
            DataSourceRepository(context.applicationContext, jsGame)

        suspend fun clearDownloadedQuestions(context: Context) {
            // Only these two games are cleared, and getInstance creates and caches a repository
            // for either one that has none yet.
            getInstance(context, JsGame.BRAIN_OVER).clearDownloadedQuestions()
            getInstance(context, JsGame.FIND_DIFFERENCES).clearDownloadedQuestions()
        }
    }

}
