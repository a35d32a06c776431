/*
 * Stores a LocalDebugConfig as one JSON string in a Preferences DataStore and exposes it as a
 * flow. saveLocalConfig serializes the config with Gson, and the flow decodes the same key
 * whenever the store changes. getInstance shares one repository.
 */
package com.aldatra.remoteconfig.localdebugconfig.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfig
import com.aldatra.utils.extensions.emitEmptyOnIoError
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore per process for this file name, so every repository reads the
 * same store.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "local_debug_config")

internal class LocalDebugConfigRepository private constructor(context: Context) {

    private val dataStore: DataStore<Preferences> = context.dataStore

    // Built anew on each access, so each caller gets a separate empty instance.
    internal val emptyLocalConfig: LocalDebugConfig
        get() = LocalDebugConfig(emptyList())

    // Stored JSON is decoded into a config; a missing entry yields an empty config.
    internal val localConfigFlow: Flow<LocalDebugConfig> =
        dataStore.data
            .catch { emitEmptyOnIoError(it) }
            .map { preferences ->
                preferences[PreferencesKeys.LOCAL_CONFIG]?.let {
                    Gson().fromJson(it, LocalDebugConfig::class.java)
                } ?: emptyLocalConfig
            }


    internal suspend fun saveLocalConfig(localConfig: LocalDebugConfig) {
        // Replaces the whole stored JSON in one transaction, after which the flow emits the new
        // value.
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.LOCAL_CONFIG] = Gson().toJson(localConfig)
        }
    }


    object PreferencesKeys {

        val LOCAL_CONFIG = stringPreferencesKey("config")
    }

    companion object {

        @Volatile
        private var INSTANCE: LocalDebugConfigRepository? = null

        internal fun getInstance(context: Context): LocalDebugConfigRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: LocalDebugConfigRepository(context).also { INSTANCE = it }
            }
    }
}
