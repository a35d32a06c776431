/*
 * Stores reward progress in a Preferences DataStore: three flows read the current progress, the
 * maximum count and the reached flag, and suspend setters write them. Read errors pass through
 * emitEmptyOnIoError before mapping, and missing ints default to 0.
 */
package com.aldatra.core.progressreward.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.aldatra.utils.extensions.emitEmptyOnIoError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class ProgressRewardRepository(private val dataStore: DataStore<Preferences>) {

    val userCurrentRewardProgressFlow: Flow<Int> = dataStore.data
        .catch { emitEmptyOnIoError(it) }
        .map { preferences -> preferences[PreferencesKeys.currentRewardProgressKey] ?: 0 }

    val maxRewardProgressCountFlow: Flow<Int> = dataStore.data
        .catch { emitEmptyOnIoError(it) }
        .map { preferences -> preferences[PreferencesKeys.maxRewardProgressKey] ?: 0 }

    /**
     * Unlike the int flows, this emits null until the flag is first written, so callers can tell
     * "never set" from false.
     */
    val isRewardReached: Flow<Boolean?> = dataStore.data
        .catch { emitEmptyOnIoError(it) }
        .map { preferences -> preferences[PreferencesKeys.rewardReachedKey] }

    suspend fun updateCurrentRewardProgress(points: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.currentRewardProgressKey] = points
        }
    }

    suspend fun updateMaxRewardProgressCount(maxRewardProgressCount: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.currentRewardProgressKey] = 0
            preferences[PreferencesKeys.maxRewardProgressKey] = maxRewardProgressCount
        }
    }

    suspend fun setRewardReached(reached: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.currentRewardProgressKey] = 0
            preferences[PreferencesKeys.rewardReachedKey] = reached
        }
    }

    companion object

    object PreferencesKeys {
        /**
         * These strings are the stored keys, so renaming one orphans saved values.
         */
        val currentRewardProgressKey = intPreferencesKey("current_reward_progress")
        val maxRewardProgressKey = intPreferencesKey("max_reward_progress")
        val rewardReachedKey = booleanPreferencesKey("reward_reached")
    }

}
