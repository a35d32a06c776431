/*
 * Reads Firebase Remote Config values by reified type, and wraps the settings, defaults, fetch and
 * activate sequence in a Flow that emits one ConfigState and then closes. getValue only reads
 * values that are already active; loadConfig is what refreshes them.
 */
package com.aldatra.remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class RemoteConfigManager {

    @PublishedApi
    internal inline fun <reified T : Any> getValue(paramName: String): T {
        // The function is inline and reified, so the type is resolved at each call site. Int and
        // Float are narrowed from the Long and Double getters, so a Long outside the Int range
        // wraps when converted.
        return when (T::class) {
            Int::class -> Firebase.remoteConfig.getLong(paramName).toInt()
            Float::class -> Firebase.remoteConfig.getDouble(paramName).toFloat()
            Double::class -> Firebase.remoteConfig.getDouble(paramName)
            Long::class -> Firebase.remoteConfig.getLong(paramName)
            Boolean::class -> Firebase.remoteConfig.getBoolean(paramName)
            String::class -> Firebase.remoteConfig.getString(paramName)
            else -> null
        } as T
    }

    fun loadConfig(forceUpdate: Boolean = false): Flow<ConfigState> = callbackFlow {
        val remoteConfig = Firebase.remoteConfig
        // With forceUpdate the minimum fetch interval is zero, so the fetch skips the cache;
        // otherwise values fetched within the last 3600 seconds are reused.
        val cacheExpiration = if (forceUpdate) 0L else 3600L

        val configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = cacheExpiration }

        val settingsTask = remoteConfig.setConfigSettingsAsync(configSettings)


        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // The fetch starts only after the settings task finishes, so the new interval applies to
        // it; task.result is true when newly fetched values were activated.
        settingsTask.continueWithTask { remoteConfig.fetchAndActivate() }.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val updated = task.result
                Timber.d("Config params updated: $updated")
                trySend(ConfigState.Success)
            } else {
                Timber.d("Config params updated: error")
                trySend(ConfigState.Failed(task.exception))
            }
            // Closing after the single emission ends the flow, which lets awaitClose below return.
            close()
        }

        awaitClose {}
    }
}
