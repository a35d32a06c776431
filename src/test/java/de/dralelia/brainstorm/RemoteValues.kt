package de.dralelia.brainstorm

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote config as after a fetch: the shipped defaults (res/xml/remote_config_defaults.xml), with [values] from the
 * server on top. With no values it puts back the shipped defaults alone.
 */
@Suppress("UNCHECKED_CAST")
fun remoteValues(vararg values: Pair<String, Any>) {
    val config = FirebaseRemoteConfig.getInstance()
    config.setDefaultsAsync(R.xml.remote_config_defaults)
    val defaults = FirebaseRemoteConfig::class.java.getDeclaredField("defaults")
        .apply { isAccessible = true }.get(config) as Map<String, Any>
    config.setDefaultsAsync(defaults + values)
}
