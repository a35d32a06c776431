/*
 * Result of a config load: Success, or Failed with an optional exception.
 */
package com.aldatra.remoteconfig

sealed class ConfigState {
    object Success : ConfigState()
    class Failed(val exception: Exception?) : ConfigState()
}
