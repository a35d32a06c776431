/*
 * Turns the bundled local config JSON into a LocalDebugConfig. Params listed directly under
 * "parameters" come first, then those under each entry of "parameterGroups", in the order Gson
 * iterates them. Only each param's name and valueType are read.
 */
package com.aldatra.remoteconfig.localdebugconfig.data

import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfig
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal object LocalDebugConfigParser {

    private const val TAG_PARAMS = "parameters"
    private const val TAG_PARAM_GROUPS = "parameterGroups"
    private const val TAG_VALUE_TYPE = "valueType"

    /**
     * Each entry's key becomes the name, and its valueType string must match a
     * LocalDebugConfigParamType constant exactly. A missing valueType or an unknown type name
     * throws and fails the whole parse.
     */
    private fun extractParams(parametersObject: JsonObject): List<LocalDebugConfigParam> = ArrayList<LocalDebugConfigParam>().apply {
        parametersObject.entrySet().forEach { (paramName, paramData) ->
            paramData.asJsonObject
                .get(TAG_VALUE_TYPE).asString
                .let { LocalDebugConfigParamType.valueOf(it) }
                .let { LocalDebugConfigParam(name = paramName, type = it) }
                .let { add(it) }
        }
    }

    internal fun parseLocalConfig(jsonString: String): LocalDebugConfig {
        val rootObject = JsonParser.parseString(jsonString).asJsonObject
        val params = ArrayList<LocalDebugConfigParam>().apply {
            // getAsJsonObject returns null for an absent key, so a missing section adds nothing; a
            // file with neither section gives an empty list.
            rootObject.getAsJsonObject(TAG_PARAMS)?.let { addAll(extractParams(it)) }

            // Group names are ignored, and a group without a parameters object adds nothing. The
            // same name appearing in several sections stays as separate entries.
            rootObject.getAsJsonObject(TAG_PARAM_GROUPS)
                ?.entrySet()
                ?.forEach { (_, paramGroupData) ->
                    paramGroupData.asJsonObject.getAsJsonObject(TAG_PARAMS)
                        ?.let { addAll(extractParams(it)) }
                }
        }

        return LocalDebugConfig(params = params)
    }
}
