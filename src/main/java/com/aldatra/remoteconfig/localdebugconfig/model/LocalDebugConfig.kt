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
) {
    /**
     * A boolean param is on when its value reads "true"; any other value reads as off.
     */
    val isSwitcherSelected: Boolean
        get() = value.toBoolean()
}

enum class LocalDebugConfigParamType {
    STRING, BOOLEAN, NUMBER, JSON
}
