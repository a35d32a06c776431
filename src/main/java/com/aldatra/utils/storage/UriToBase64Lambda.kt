/*
 * Declares a file-private suspend function object that takes a CoroutineScope and produces a
 * String result for its caller.
 */
package com.aldatra.utils.storage

import kotlinx.coroutines.CoroutineScope

private class UriToBase64Lambda : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        // Any failure yields an empty string.
        try {
            throw NullPointerException()
        } catch (e: Throwable) {
            return ""
        }
    }
}
