/*
 * Keeps locally stored game questions in step with a remote source and schedules background
 * downloads of upcoming levels. analyzeCoreVersion first copies the core into internal storage,
 * then at most once a day asks the remote downloader to compare versions; it cancels queued
 * download work and clears the recorded downloaded questions along the way. downloadQuestion
 * fetches one level's question file and records its key "q<number>" in the game's repository, and
 * preloadNextQuestionsIfNeeded reads those keys to skip levels already present. Preloading turns
 * missing levels into WorkManager requests for QuestionDownloadWorker, tagged per level and with a
 * shared tag, so the version check can cancel them all.
 */
package de.dralelia.brainstorm.ui.brainover.remote

import android.app.Application
import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.aldatra.jscore.remote.RemoteQuestionDownloader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.datasource.DataSourceRepository
import de.dralelia.brainstorm.ui.brainover.data.levels.BrainOverLevelsManager
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel
import de.dralelia.brainstorm.ui.brainover.remote.model.QuestionToDownloadModel
import java.io.FileNotFoundException
import kotlinx.coroutines.flow.first

class QuestionDownloadManager(
    private val context: Context,
    private val remoteQuestionDownloader: RemoteQuestionDownloader,
) {

    /**
     * Calls onFailure and stops if copying the core throws. Otherwise completion is reported in
     * one of two ways: directly when the last sync is recent, or through the remote downloader's
     * callbacks.
     */
    suspend fun analyzeCoreVersion(onComplete: suspend () -> Unit, onFailure: suspend () -> Unit) {
        try {
            copyCoreToInternalIfNeeded()
        } catch (tr: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(tr)
            onFailure()
            return
        }

        val repository = DataSourceRepository.getInstance(context, JsGame.BRAIN_OVER)
        // first() reads the stored timestamp once instead of collecting the flow.
        val lastSyncTimestamp = repository.lastJSCoreSyncTimestampFlow.first()

        // The core version is checked against the remote one at most once per delay period
        if (lastSyncTimestamp + ASSETS_COMPARISON_NEXT_DELAY_MILLIS < System.currentTimeMillis()) {
            // Example: a sync stored at time T runs again only once the clock passes T +
            // 86,400,000 ms. onStart cancels every request carrying the shared tag, and onProgress
            // clears the downloaded-question list so that the keys recorded before the check no
            // longer count as present.
            remoteQuestionDownloader.analyzeCoreVersion(
                onSuccess = onComplete,
                onFailure = onFailure,
                onStart = {
                    val workManager = WorkManager.getInstance(context)
                    workManager.cancelAllWorkByTag(TAG)
                },
                onProgress = {
                    DataSourceRepository.clearDownloadedQuestions(context)
                },
                onComplete = {
                    repository.setLastJSCoreSyncTimestamp()
                },
            )
        } else {
            onComplete()
        }
    }

    /**
     * The block clears the recorded downloaded questions, and the downloader decides when it runs.
     */
    suspend fun copyCoreToInternalIfNeeded() {
        remoteQuestionDownloader.copyCoreToInternalIfNeeded(
            block = {
                DataSourceRepository.clearDownloadedQuestions(context)
            }
        )
    }

    /**
     * Any error is printed, reported to Crashlytics and rethrown, so the caller still sees the
     * failure.
     */
    @Throws(FileNotFoundException::class)
    suspend fun downloadQuestion(game: JsGame, levelNumber: Int) {
        try {
            // MATCHES shares the brainover question folder with BRAIN_OVER, and the local and
            // remote folders use the same name under questions/.
            val folderName = when (game) {
                JsGame.BRAIN_OVER,
                JsGame.MATCHES,
                    -> "questions_brainover"

                JsGame.FIND_DIFFERENCES -> "questions_finddiff"
            }
            val remoteFolderName = when (game) {
                JsGame.BRAIN_OVER,
                JsGame.MATCHES,
                    -> "questions_brainover"

                JsGame.FIND_DIFFERENCES -> "questions_finddiff"
            }
            remoteQuestionDownloader.createLocalQuestion(
                level = levelNumber,
                localDirName = "questions/$folderName",
                remoteDir = "questions/$remoteFolderName",
                block = {
                    DataSourceRepository.clearDownloadedQuestions(context)
                },
            )

            val repository = DataSourceRepository.getInstance(context, game)
            // This key format must match the lookup in preloadNextQuestionsIfNeeded, or downloaded
            // levels would be queued again.
            val levelKey = "q$levelNumber"
            repository.addDownloadedQuestion(levelKey)
        } catch (tr: Throwable) {
            tr.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(tr)
            throw tr
        }
    }

    /**
     * Walks forward from currentLevel through at most preloadFrames levels, stopping early at the
     * last level, and queues downloads for levels that are neither bundled in assets nor recorded
     * as downloaded. Example: at level 5 with preloadFrames 3, levels 6, 7 and 8 are checked, and
     * currentLevel itself never is. A preloadFrames of zero or less checks nothing.
     */
    suspend fun preloadNextQuestionsIfNeeded(
        application: Application,
        game: JsGame,
        currentLevel: GameLevel,
        preloadFrames: Int,
    ) {
        val dataSourceRepository = DataSourceRepository.getInstance(application, game)
        val levelManager = BrainOverLevelsManager.getInstance(application, game)

        val questionsToDownload = mutableListOf<QuestionToDownloadModel>()
        var levelAnalyzingIsCompleted = false
        var level = currentLevel
        var preloadedLevels = 0

        while (!levelAnalyzingIsCompleted) {
            if (levelManager.isLastLevel(level) || preloadedLevels >= preloadFrames) {
                levelAnalyzingIsCompleted = true
            } else {
                level = levelManager.getNextLevel(level)
                if (!level.isFromAssets) {
                    val downloadedQuestions =
                        dataSourceRepository.downloadedQuestionsFlow.first()
                    val contains = downloadedQuestions.contains("q${level.levelNumber}")
                    if (!contains) {
                        val questionToDownload = QuestionToDownloadModel(game, level.levelNumber)
                        questionsToDownload += questionToDownload
                    }
                }
                // Asset levels count toward preloadFrames too, so the window is measured in
                // levels, not in downloads.
                preloadedLevels++
            }
        }

        if (questionsToDownload.isNotEmpty()) {
            val workManager = WorkManager.getInstance(application)
            val requests = questionsToDownload.map {
                val tag = "${it.jsGame.name}${it.levelNumber}"
                // This replaces any earlier work queued for the same level before the new request
                // is built.
                workManager.cancelAllWorkByTag(tag)

                // The worker receives the game as its enum ordinal, so reordering the JsGame
                // entries would change what an already queued request means.
                val data = Data.Builder()
                    .putInt("js_game_ordinal", it.jsGame.ordinal)
                    .putInt("level_number", it.levelNumber)
                    .build()

                OneTimeWorkRequestBuilder<QuestionDownloadWorker>()
                    .setInputData(data)
                    .addTag(tag)
                    .addTag(TAG)
                    .build()
            }
            workManager.enqueue(requests)
        }
    }

    private companion object {
        const val TAG = "QuestionDownloadWorker"

        const val ASSETS_COMPARISON_NEXT_DELAY_DAYS = 1
        /**
         * The calculation is 1 × 24 × 60 × 60 × 1000 = 86,400,000 ms, and the L suffix makes the
         * product a Long.
         */
        const val ASSETS_COMPARISON_NEXT_DELAY_MILLIS =
            ASSETS_COMPARISON_NEXT_DELAY_DAYS * 24 * 60 * 60 * 1000L
    }

}
