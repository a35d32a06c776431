/*
 * Declares a file-private suspend function object that takes a CoroutineScope and produces a Uri.
 */
package com.aldatra.utils.storage

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

private class SaveImageToCacheAndGetFileProviderUriLambda : suspend (CoroutineScope) -> Uri {
    override suspend fun invoke(scope: CoroutineScope): Uri {
        throw NullPointerException()
    }
}
