/*
 * Asks the question download manager to check the core version, then continues loading the level
 * on success.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel

internal suspend fun analyzeCoreVersion(viewModel: GamePlayViewModel, level: GameLevel) {
    viewModel.questionDownloadManager.analyzeCoreVersion(
        onComplete = {
            viewModel.afterCoreActualization(level)
        },
        onFailure = {
            if (!level.isFromAssets) {
                viewModel.isLoadFailed.postValue(true)
            }
        },
    )
}
