package com.aldatra.remoteconfig

import androidx.annotation.VisibleForTesting
import com.aldatra.remoteconfig.localdebugconfig.data.LocalDebugConfigManager
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfig
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * FeatureFlagManager is a singleton class responsible for managing feature flags
 * and local debug configurations in the application.
 *
 * This class provides methods to load, retrieve, and override configuration values,
 * and synchronize the local configurations with the cache as needed.
 *
 * Usage:
 * - Use [loadConfig] to fetch and load the latest configuration state.
 * - Use [getValue] to retrieve a configuration value based on the type.
 * - Use [overrideRemoteConfigValue] to override a specific configuration value.
 *
 * Note: This class uses a private constructor to enforce the singleton pattern.
 */
class FeatureFlagManager private constructor() {

    /**
     * PublishedApi makes this internal property usable from the public inline getValue.
     */
    @PublishedApi
    internal val localDebugConfigManager by lazy {
        // Lazy, so FirebaseApp only has to be initialized on first use, not at construction.
        LocalDebugConfigManager.getInstance(FirebaseApp.getInstance().applicationContext)
    }
    @PublishedApi
    internal val remoteConfigManager = RemoteConfigManager()

    /**
     * Fetches the local configuration state as a Flow.
     *
     * @return A Flow emitting the current LocalDebugConfig state.
     */
    @VisibleForTesting
    internal fun getLocalConfigFlow(): Flow<LocalDebugConfig> = localDebugConfigManager.localConfigFlow

    /**
     * Loads the configuration state.
     *
     * @param forceRemoteUpdate If true, forces the manager to load configurations from the remote source.
     * @return A Flow emitting the ConfigState after loading the configuration.
     */
    fun loadConfig(forceRemoteUpdate: Boolean = false): Flow<ConfigState> =
        remoteConfigManager.loadConfig(forceRemoteUpdate).map { configState ->
            // Stored local debug overrides are read into the cache that getValue consults.
            localDebugConfigManager.syncLocalDebugConfigCache()
            configState
        }

    /**
     * Synchronizes the local debug configuration cache from the remote source.
     *
     * @param forceDefault If true, it will reset the cache to default values.
     */
    @VisibleForTesting
    internal suspend fun syncLocalDebugConfigCache(forceDefault: Boolean = false) = localDebugConfigManager.syncLocalDebugConfigCache(forceDefault)

    /**
     * Overrides a specific remote configuration value with a new value.
     *
     * @param name The key of the configuration to override.
     * @param value The new value for the configuration.
     */
    internal suspend fun overrideRemoteConfigValue(name: String, value: String) = localDebugConfigManager.overrideRemoteConfigValue(name, value)

    /**
     * Retrieves the configuration value associated with a given key; a local debug override wins.
     * @param name The key of the configuration to retrieve.
     * @return The configuration value of the specified type [T].
     */
    inline fun <reified T: Any> getValue(name: String): T = localDebugConfigManager.overriddenValue<T>(name) ?: when (T::class) {
        // The value is boxed, so the unchecked cast to T works for Boolean and Long.
        Boolean::class -> remoteConfigManager.getValue<Boolean>(name)
        Long::class -> remoteConfigManager.getValue<Long>(name)
        else -> remoteConfigManager.getValue<String>(name)
    } as T

    /**
     * Reads the current Firebase Remote Config value for [name] with the type matching [paramType].
     */
    internal fun getDefaultValueForLocalConfig(name: String, paramType: LocalDebugConfigParamType): Any {

        // STRING and JSON both read the raw string value, with JSON left unparsed.
        return when (paramType) {
            LocalDebugConfigParamType.STRING,
            LocalDebugConfigParamType.JSON -> getFirebaseValue<Any>(name)
            LocalDebugConfigParamType.NUMBER -> getFirebaseValue<Long>(name)
            LocalDebugConfigParamType.BOOLEAN -> getFirebaseValue<Boolean>(name)
        }
    }

    /**
     * Reads Firebase Remote Config directly, skipping any local debug overrides that
     * remoteConfigManager may apply.
     */
    private inline fun <reified T: Any> getFirebaseValue(name: String): T = when (T::class) {
        Boolean::class -> Firebase.remoteConfig.getBoolean(name)
        Long::class -> Firebase.remoteConfig.getLong(name)
        else -> Firebase.remoteConfig.getString(name)
    } as T


    companion object {
        @Volatile
        private var INSTANCE: FeatureFlagManager? = null

        /**
         * Double-checked locking. Volatile makes a published INSTANCE visible to other threads,
         * and the second null check inside synchronized stops two threads creating separate
         * instances.
         */
        fun getInstance() = INSTANCE ?: synchronized(this) {
            INSTANCE ?: FeatureFlagManager().also { INSTANCE = it }
        }
    }
}
