package de.dralelia.brainstorm.ui.brainover.gameplay

import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel

internal suspend fun GamePlayViewModel.moveToNextQuestion(level: GameLevel) {
    // The last level has no successor, so the next id is its id plus one.
    val newId = if (levelsManager.isLastLevel(level)) {
        level.id + 1
    } else {
        levelsManager.getNextLevel(level).id
    }
    levelsManager.progressRepository.setCurrentLevel(newId)
}
