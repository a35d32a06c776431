/*
 * Copies bundled question assets into internal storage once, guarded by a flag kept in the remote
 * questions repository. If the flag is unset, the old questions folder is cleared, the assets are
 * copied, onCopied runs, and only then is the flag set.
 */
package com.aldatra.jscore.remote.util

import android.content.Context

import com.aldatra.jscore.remote.repo.RemoteQuestionsRepository

import java.io.IOException

import kotlinx.coroutines.flow.first

import timber.log.Timber

object CoreMigrationUtils {
    suspend fun copyCoreToInternalIfNeeded(
        context: Context,
        sourceName: String,
        onCopied: suspend () -> Unit
    ) {
        val repo = RemoteQuestionsRepository.getInstance(context, sourceName)
        val isLocalCoreMigrated = repo.isLocalCoreMigratedToInternalStore.first()
        if (isLocalCoreMigrated) return

        val questionsDir = context.filesDir
        try {
            FileUtils.clearQuestionsFolder(context)
            // Copied files keep their questions prefix, so they land under filesDir/questions, the
            // folder just cleared.
            FileUtils.copyAssetsRecursively(context, "questions", questionsDir)
        } catch (e: IOException) {
            // A copy failure is logged and the migration is left unmarked, so it runs again on the
            // next call.
            Timber.d("Error copying assets: ${e.message}")
            return
        }

        onCopied()

        repo.setLocalCoreMigratedToInternalStore()
    }
}
