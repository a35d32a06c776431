package de.dralelia.brainstorm.ui.brainover.gameplay

internal suspend fun GamePlayViewModel.reloadHintLevel() {
    isInitialized = true
    // decreaseHintCount runs before the current level is read for unlocking.
    gamePlayManager.decreaseHintCount()
    gamePlayManager.repository.addQuestionHint(
        getCurrentLevel().trackingLevelName
    )
    onHintClicked()
}
