/*
 * Checks whether entered text parses as JSON or as a Long, returning false instead of throwing.
 */
package com.aldatra.remoteconfig.localdebugconfig.util

import com.google.gson.JsonParseException
import com.google.gson.JsonParser

internal object LocalDebugConfigUtils {
    fun isValidJson(json: String): Boolean {
        return try {
            JsonParser.parseString(json)
            true
        } catch (e: JsonParseException) {
            false
        }
    }

    fun isValidNumber(enteredNumber: String): Boolean {
        // Decimals and numbers beyond the Long range return false.
        return runCatching { enteredNumber.toLong() }.isSuccess
    }
}
