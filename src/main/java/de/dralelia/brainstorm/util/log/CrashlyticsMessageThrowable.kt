package de.dralelia.brainstorm.util.log

/**
 * Wraps a log message into a Throwable so it can be recorded by Firebase Crashlytics.
 * */
internal class CrashlyticsMessageThrowable(private val msg: String = NO_MESSAGE) : Throwable() {
    /**
     * Crashlytics shows this text in place of an exception message.
     */
    override fun getLocalizedMessage(): String {
        return msg
    }

    /**
     * Returns a new array, so a caller that changes it does not change the trace held by this
     * throwable.
     */
    override fun getStackTrace(): Array<StackTraceElement> {
        return super.getStackTrace()
            .toList()
            .toTypedArray()
    }
}
