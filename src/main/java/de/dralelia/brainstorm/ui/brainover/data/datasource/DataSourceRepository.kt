package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class DataSourceRepository(
    private val jsGame: JsGame,
    private val dataStore: DataStore<Preferences>
) {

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

    /**
     * Level index and hint-animation keys are built from jsGame.keyPrefix(), so each game keeps
     * its own values. The keys in PreferencesKeys are shared by all games.
     */
    val currentLevelIndexFlow: Flow<Int> = safeData
        .map { preferences -> preferences[intPreferencesKey(jsGame.keyPrefix() + "current_level")] ?: 0 }

    val hintAnimationShownFlow: Flow<Boolean> = safeData
        .map { preferences -> preferences[booleanPreferencesKey(jsGame.keyPrefix() + "hint_animation_shown")] ?: false }

    /**
     * A value of 0 means no sync has been recorded, either because the key is absent or because
     * the read failed.
     */
    val lastJSCoreSyncTimestampFlow: Flow<Long> = safeData
        .map { preferences -> preferences[PreferencesKeys.lastJsCoreSyncTimestampKey] ?: 0L }

    /**
     * Writes 0, the same value currentLevelIndexFlow reports when the key is absent.
     */
    suspend fun setCurrentLevelIndex() {
        dataStore.edit { preferences ->
            preferences[intPreferencesKey(jsGame.keyPrefix() + "current_level")] = 0
        }
    }

    /**
     * These flags are only ever set to true here and never cleared, so each one marks something
     * that happens once.
     */
    suspend fun setFreCoinsForHintsAdded() {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.freeCoinsForHintsAddedKey] = true
        }
    }

    suspend fun setFreeCoinsForBoostersAdded() {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.freeCoinsForBoostersAddedKey] = true
        }
    }

    suspend fun setHintAnimationShown() {
        dataStore.edit { preferences ->
            preferences[booleanPreferencesKey(jsGame.keyPrefix() + "hint_animation_shown")] = true
        }
    }

    /**
     * Stores wall-clock epoch milliseconds, so changes to the device clock shift the stored value.
     */
    suspend fun setLastJSCoreSyncTimestamp() {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.lastJsCoreSyncTimestampKey] = System.currentTimeMillis()
        }
    }

}
