/*
 * Records each failed response as a non-fatal Crashlytics exception by wrapping its tag, code and
 * message in an IOException.
 */
package de.dralelia.brainstorm

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.IOException

class CrashlyticsResponseReporter : Function3<String, Int, String, Unit> {
    override fun invoke(tag: String, responseCode: Int, responseMessage: String) {
        val value = IOException("$tag: responseCode = $responseCode, message = $responseMessage")
        FirebaseCrashlytics.getInstance().recordException(value)
    }
}
