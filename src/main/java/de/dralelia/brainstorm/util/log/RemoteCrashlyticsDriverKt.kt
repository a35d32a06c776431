/*
 * NO_MESSAGE is CrashlyticsMessageThrowable's default message text.
 */
@file:JvmName("RemoteCrashlyticsDriverKt")

package de.dralelia.brainstorm.util.log

internal const val NO_MESSAGE = "No message"
private const val DROP_STACKTRACE_ELEMENTS_COUNT = 2
