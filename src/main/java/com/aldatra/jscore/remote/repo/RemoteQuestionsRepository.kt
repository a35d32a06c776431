/*
 * Stores the JS core's version, a synced flag and a local-core migration flag in a Preferences
 * DataStore named "remote_questions". It exposes them as flows with fallback defaults and writes
 * them through suspend setters. Each flow reads the same data stream, routes errors through
 * emitEmptyOnIoError, then maps out one key. Each setter edits one key, and that edit re-emits on
 * all three flows. A companion getInstance hands out one shared repository.
 */
package com.aldatra.jscore.remote.repo

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.aldatra.utils.extensions.emitEmptyOnIoError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore per process for this file name, since the library does not
 * allow two active DataStores on one file.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "remote_questions")

class RemoteQuestionsRepository(context: Context, defaultCoreVersion: String) {

    private val dataStore: DataStore<Preferences> = context.dataStore

    val jsCoreVersion: Flow<String> = dataStore.data
        .catch { exception -> emitEmptyOnIoError(exception) }
        .map { preferences ->
            preferences[PreferencesKeys.jsCoreVersionKey] ?: defaultCoreVersion
        }

    val isJsCoreSynced: Flow<Boolean> = dataStore.data
        .catch { exception -> emitEmptyOnIoError(exception) }
        .map { preferences ->
            preferences[PreferencesKeys.jsCoreSyncedKey] ?: true
        }

    val isLocalCoreMigratedToInternalStore: Flow<Boolean> = dataStore.data
        .catch { exception -> emitEmptyOnIoError(exception) }
        .map { preferences ->
            preferences[PreferencesKeys.localCoreMigratedKey] ?: false
        }

    object PreferencesKeys {
        val jsCoreVersionKey = stringPreferencesKey("js_core_version")
        val jsCoreSyncedKey =
            booleanPreferencesKey("js_core_synced")
        val localCoreMigratedKey =
            booleanPreferencesKey("js_local_core_migrated_to_internal_store")
    }

    suspend fun setJsCoreVersion(version: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.jsCoreVersionKey] = version
        }
    }

    suspend fun setLocalCoreMigratedToInternalStore() {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.localCoreMigratedKey] = true
        }
    }

    suspend fun setsCoreSynced(synced: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.jsCoreSyncedKey] = synced
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: RemoteQuestionsRepository? = null

        fun getInstance(context: Context, defaultCoreVersion: String): RemoteQuestionsRepository {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check stops two racing callers from each building one. Later calls
            // ignore their context and defaultCoreVersion arguments.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RemoteQuestionsRepository(context, defaultCoreVersion).also {
                    INSTANCE = it
                }
            }
        }
    }
}
