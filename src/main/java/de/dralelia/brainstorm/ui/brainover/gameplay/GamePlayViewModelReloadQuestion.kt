package de.dralelia.brainstorm.ui.brainover.gameplay

import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel

/**
 * Reloads by running loadLevel again for the given level.
 */
internal suspend fun GamePlayViewModel.reloadQuestion(level: GameLevel) {
    loadLevel(level)
}
