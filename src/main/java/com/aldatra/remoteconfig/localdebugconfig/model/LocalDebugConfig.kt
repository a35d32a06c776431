package com.aldatra.remoteconfig.localdebugconfig.model

/**
 * The remote-config parameters that can be overridden locally, as listed in the defaults file.
 */
data class LocalDebugConfig(val params: List<LocalDebugConfigParam>)

/**
 * A null value means the parameter is not overridden.
 */
data class LocalDebugConfigParam(
    val name: String,
    val type: LocalDebugConfigParamType,
    var value: String? = null,
)

enum class LocalDebugConfigParamType {
    STRING, BOOLEAN, NUMBER, JSON
}
