/*
 * A WorkManager job that downloads one question for the game and level named in its input data.
 * The game comes as a JsGame ordinal and the level as an int. Missing or out-of-range values end
 * the work as failed. It reports success only if the download finished and the work was not
 * stopped along the way.
 */
package de.dralelia.brainstorm.ui.brainover.remote

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.datasource.DataSourceRepository

@HiltWorker
class QuestionDownloadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val questionDownloadManager: QuestionDownloadManager
) : CoroutineWorker(context, workerParams) {

    companion object {
        const val INPUT_JS_GAME_ORDINAL_KEY = "js_game_ordinal"
        const val INPUT_LEVEL_NUMBER_KEY = "level_number"
    }

    override suspend fun doWork(): Result {
        // -1 marks a missing key, so a caller must supply both values, for example ordinal 0 and
        // level 5.
        val jsGameOrdinal = inputData.getInt(INPUT_JS_GAME_ORDINAL_KEY, -1)
        val levelNumber = inputData.getInt(INPUT_LEVEL_NUMBER_KEY, -1)

        if (levelNumber == -1 || jsGameOrdinal == -1) {
            return Result.failure()
        }

        // An ordinal past the last entry, such as 3 when there are three games, gives null and
        // fails the work.
        val game = JsGame.entries.getOrNull(jsGameOrdinal) ?: return Result.failure()

        // Any exception thrown by the download is caught here and turned into Result.failure.
        return runCatching {
            questionDownloadManager.downloadQuestion(game, levelNumber)
        }.fold(
            onSuccess = {
                if (isStopped) {
                    // Stopped work discards the downloaded question and reports failure
                    runCatching {
                        val dataSource = DataSourceRepository.getInstance(applicationContext, game)
                        // The stored key is "q" plus the level number, such as "q5" for level 5.
                        // Errors while removing it are swallowed.
                        dataSource.removeDownloadedQuestion("q$levelNumber")
                    }
                    Result.failure()
                } else {
                    Result.success()
                }
            },
            onFailure = { Result.failure() }
        )
    }
}
