package de.dralelia.brainstorm.ui.brainover.gameplay

import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel

internal suspend fun GamePlayViewModel.moveToNextQuestion(level: GameLevel) {
    // The last level has no successor, so the next index is its index plus one.
    val newId = if (levelsManager.isLastLevel(level)) {
        level.levelIndex + 1
    } else {
        levelsManager.getNextLevel(level).levelIndex
    }
    dataSourceRepository.updateCurrentLevelIndex(newId)
}
