/*
 * Checks a remote core version file against the locally stored version and, when they differ or
 * the last sync did not finish, clears the local questions folder and downloads and unpacks a
 * fresh core archive. analyzeCoreVersion drives this flow and reports the outcome through
 * callbacks, while clearLocalsAndUpdateCore, extractQuestions and createLocalQuestion fetch their
 * files through downloadFile, which writes into the app's files directory. The synced flag in
 * RemoteQuestionsRepository is set false before an update and true only after it completes, so an
 * interrupted update leaves it false. The helpers print failures, record them to Crashlytics and
 * rethrow them to their caller.
 */
package com.aldatra.jscore.remote

import android.content.Context
import com.aldatra.jscore.remote.model.RemoteFileType
import com.aldatra.jscore.remote.repo.RemoteQuestionsRepository
import com.aldatra.jscore.remote.util.CoreMigrationUtils
import com.aldatra.jscore.remote.util.FileUtils
import com.aldatra.jscore.remote.util.ZipUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import okhttp3.Request

class RemoteQuestionDownloader(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val trace: Trace,
    private val baseUrl: String
) {
    /**
     * Analyze core version online and offline and download if needed with callbacks
     * @param onSuccess - core is up to date (updated now or already synced)
     * @param onFailure - update failed and no synced core is available
     * @param onStart - start to sync questions version
     * @param onProgress - progress tracker for "leave app" message
     * @param onComplete - sync complete, receives the sync time
     */
    suspend fun analyzeCoreVersion(
        onSuccess: suspend () -> Unit,
        onFailure: suspend () -> Unit,
        onStart: suspend () -> Unit,
        onProgress: suspend () -> Unit,
        onComplete: suspend (lastSyncTime: Long) -> Unit,
    ) {
        val versionHelper = RemoteQuestionsRepository.getInstance(context, "v1.0.55")
        try {
            var onlineVersion: String = ""
            // A failure here is rethrown to the outer catch, which falls back to the stored synced
            // flag instead of touching local files.
            runCatching {
                val file = downloadFile(RemoteFileType.CoreVersion("version.core", "version.core"))
                onlineVersion = file.readText().trim()
                file.delete()
            }.onFailure {
                it.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(it)
                throw it
            }
            // An empty version is treated as an error, so the fallback runs rather than a wipe and
            // re-download.
            if (onlineVersion.isEmpty()) {
                throw IOException("Online core version is empty")
            }
            val offlineVersion = versionHelper.jsCoreVersion.first()
            val needToUpdate = onlineVersion.isNotEmpty() && onlineVersion != offlineVersion
            // Example: online "7", offline "7" and synced true gives onSuccess only; online "8",
            // or synced false, goes on to a full update.
            if (!needToUpdate && versionHelper.isJsCoreSynced.first()) {
                onSuccess()
                return
            }
            // Cleared before any work, so a crash mid-update leaves the flag false and the outer
            // fallback reports onFailure until an update succeeds.
            versionHelper.setsCoreSynced(false)
            onStart()
            try {
                clearLocalsAndUpdateCore(onlineVersion, onProgress)
                versionHelper.setsCoreSynced(true)
                onComplete(System.currentTimeMillis())
                onSuccess()
            } catch (e: Throwable) {
                onFailure()
            }
        } catch (e: Throwable) {
            // fall back to the state of the last sync
            if (versionHelper.isJsCoreSynced.first()) {
                onSuccess()
            } else {
                onFailure()
            }
        }
    }

    /**
     * Order matters: the folder is cleared and the new core unpacked before the version is stored,
     * so if extraction fails the old version stays recorded and the next check tries the update
     * again.
     */
    suspend fun clearLocalsAndUpdateCore(version: String, block: suspend () -> Unit) {
        runCatching {
            block()
            FileUtils.clearQuestionsFolder(context)
            extractQuestions(version)
            val remoteHelper = RemoteQuestionsRepository.getInstance(context, "v1.0.55")
            remoteHelper.setJsCoreVersion(version)
        }.onFailure {
            it.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(it)
            throw it
        }
    }

    /**
     * copy jscore to internal storage if needed
     * @param block - progress tracker for "leave app" message
     */
    suspend fun copyCoreToInternalIfNeeded(block: suspend () -> Unit) {
        CoreMigrationUtils.copyCoreToInternalIfNeeded(context, "v1.0.55") { block() }
    }


    /**
     * Download zip from remote and unpack it
     * @param level - question level
     * @param remoteDir - remote dir
     * @param localDirName - unpack to dir
     * @param block - progress tracker for "leave app" message
     */
    suspend fun createLocalQuestion(
        level: Int,
        remoteDir: String,
        localDirName: String,
        block: suspend () -> Unit
    ) {
        // Runs first so the core is in internal storage before its version is read and used below.
        copyCoreToInternalIfNeeded(block)

        val remoteHelper = RemoteQuestionsRepository.getInstance(context, "v1.0.55")

        runCatching {
            val version = remoteHelper.jsCoreVersion.first()
            // Example: remoteDir "levels", version "7" and level 3 give "levels/7/q3.zip".
            val remoteUrl = String.format("%s/%s/q%s.zip", remoteDir, version, level.toString())
            val zipName = "q${'$'}${level.toString()}.zip"

            val zipFile = downloadFile(RemoteFileType.Level(remoteUrl, zipName))
            val zipFilePath = zipFile.path
            val fullDirPath =
                File(context.filesDir, localDirName).absolutePath

            // Unpacks into filesDir/localDirName; the downloaded archive is deleted only after a
            // successful unzip.
            ZipUtils.unzipFile(zipFilePath, fullDirPath)

            zipFile.delete()
        }.onFailure {
            it.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(it)
            throw it
        }
    }


    fun downloadFile(type: RemoteFileType): File {
        // The trace is started on every call and stopped on both the success and the failure path.
        trace.start()
        val url = String.format("%s/%s", baseUrl, type.fileName)
        val request = Request.Builder()
            .url(url)
            .build()

        try {
            val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))

            // use closes the response on every path; a non-2xx status is turned into an
            // IOException.
            response.use {
                if (!response.isSuccessful) {
                    throw IOException("Failed to download file: $url (HTTP ${response.code})")
                }

                val inputStream = response.body?.byteStream()
                    ?: throw IOException("Response body is null for URL: $url (HTTP ${response.code})")

                inputStream.use {
                    // The request URL is built from type.fileName, but the local destination comes
                    // from type.remoteUrl.
                    val file = resolveInFilesDir(type.remoteUrl)
                    FileOutputStream(file).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                    trace.stop()
                    return file
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            trace.stop()
            throw e
        }
    }

    /**
     * Canonicalizing resolves ".." segments and symlinks before the prefix check, so a path such
     * as "../x" ends up outside the files directory and throws; the separator suffix keeps a
     * sibling directory whose name merely starts with the same text from passing.
     */
    private fun resolveInFilesDir(relativePath: String): File {
        val baseDir = context.filesDir.canonicalFile
        val file = File(baseDir, relativePath).canonicalFile
        if (!file.path.startsWith(baseDir.path + File.separator)) {
            throw IOException("Invalid file path: $relativePath")
        }
        return file
    }

    fun extractQuestions(version: String) {
        runCatching {
            val coreZip = downloadFile(
                type = RemoteFileType.Core(
                    String.format("core/%s/core.zip", version),
                    "core.zip",
                )
            )
            // Unpacks into filesDir/questions, the folder that clearLocalsAndUpdateCore clears
            // before calling this method.
            val questionsDir = File(context.filesDir, "questions")
            ZipUtils.unzipFile(coreZip.path, questionsDir.absolutePath)
            coreZip.delete()
        }.onFailure {
            it.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(it)
            throw it
        }
    }
}
