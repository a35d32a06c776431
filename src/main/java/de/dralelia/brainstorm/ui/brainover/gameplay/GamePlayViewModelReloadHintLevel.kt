package de.dralelia.brainstorm.ui.brainover.gameplay

internal suspend fun GamePlayViewModel.reloadHintLevel() {
    isInitialized = true
    // useHint runs before the current level is read for unlocking.
    gamePlayManager.useHint()
    gamePlayManager.repository.unlockHint(
        getCurrentLevel().questionId
    )
    onHintClicked()
}
