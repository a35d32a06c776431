/*
 * Manages the questions folder in internal storage: deletes it, and mirrors an asset path into a
 * destination directory by recursing through the asset tree. Each failure is recorded to
 * Crashlytics and rethrown to the caller.
 */
package com.aldatra.jscore.remote.util

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
    fun clearQuestionsFolder(context: Context) {
        try {
            File(context.filesDir, "questions").deleteRecursively()
        } catch (ex: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            throw ex
        }
    }

    @Throws(IOException::class)
    fun copyAssetsRecursively(context: Context, assetPath: String, destDir: File) {
        val assetManager = context.assets
        // A null listing ends the copy silently, while an empty listing is taken to mean assetPath
        // names a file.
        val files = assetManager.list(assetPath) ?: return

        if (files.isEmpty()) {
            val inputStream = assetManager.open(assetPath)
            try {
                // The file keeps its full asset path under destDir, so questions/a/b.json becomes
                // destDir/questions/a/b.json.
                val destFile = File(destDir, assetPath)
                destFile.parentFile?.mkdirs()
                inputStream.use {
                    FileOutputStream(destFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            } catch (ex: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                throw ex
            }
        } else {
            for (file in files) {
                // The empty-path case avoids a leading slash when called with the asset root.
                val newAssetPath = if (assetPath.isEmpty()) file else "$assetPath/$file"
                val subFiles = assetManager.list(File(assetPath, file).path)

                // Inside the brainover and finddiff folders only plain files are copied, subfolders are skipped
                if (subFiles?.size == 0 || (!assetPath.contains("questions_brainover") && !assetPath.contains(
                        "questions_finddiff"
                    ))
                ) {
                    copyAssetsRecursively(context, newAssetPath, destDir)
                }
            }
        }
    }
}
