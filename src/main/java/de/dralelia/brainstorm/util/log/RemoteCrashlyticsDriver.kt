/*
 * Sends remote log calls to Firebase Crashlytics, recording plain messages as non-fatal exceptions
 * wrapped in CrashlyticsMessageThrowable.
 */
package de.dralelia.brainstorm.util.log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import de.dralelia.brainstorm.util.log.remote.RemoteLogDriver

class RemoteCrashlyticsDriver : RemoteLogDriver {
    override fun sendMessage(msg: String) {
        FirebaseCrashlytics.getInstance().recordException(CrashlyticsMessageThrowable(msg))
    }

    override fun sendException(throwable: Throwable, msg: String?) {
        // The message is logged before the exception is recorded so that Crashlytics includes it
        // with this report.
        msg?.let {
            FirebaseCrashlytics.getInstance().log(it)
        }
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
