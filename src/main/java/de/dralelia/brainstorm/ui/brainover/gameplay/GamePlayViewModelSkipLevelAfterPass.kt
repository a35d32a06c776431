package de.dralelia.brainstorm.ui.brainover.gameplay

import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel

/**
 * Skipping simply reuses saveLevelPassed for the given level.
 */
internal suspend fun GamePlayViewModel.skipLevelAfterPass(level: GameLevel) {
    saveLevelPassed(level)
}
