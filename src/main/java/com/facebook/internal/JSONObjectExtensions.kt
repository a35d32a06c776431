@file:JvmName("JSONObjectExtensions")

package com.facebook.internal

import androidx.annotation.RestrictTo
import org.json.JSONObject

/**
 * Opens JSON object, but avoids throwing exceptions.
 * If the value doesn't exist, it returns null.
 * If the obtained value is not the expected type, it attempts to coerce it.
 * Coercions must follow rules mentioned in [JSONObject] getters.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun JSONObject.optStringOrNull(name: String): String? = opt(name)?.toString()
