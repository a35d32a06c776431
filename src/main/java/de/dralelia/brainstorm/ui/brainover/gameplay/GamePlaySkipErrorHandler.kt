package de.dralelia.brainstorm.ui.brainover.gameplay

import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel
import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * Completion handler of the next-question (source 0) and skip (source 1) jobs: a failure is
 * logged and reported; a normal end or a cancellation is not.
 */
class GamePlaySkipErrorHandler(
    private val viewModel: GamePlayViewModel,
    private val gameLevel: GameLevel,
    private val source: Int,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        if (cause == null || cause is CancellationException) return
        Timber.e(cause, "%s level %d failed (source %d)", viewModel.jsGame, gameLevel.levelNumber, source)
        FirebaseCrashlytics.getInstance().recordException(cause)
    }
}
