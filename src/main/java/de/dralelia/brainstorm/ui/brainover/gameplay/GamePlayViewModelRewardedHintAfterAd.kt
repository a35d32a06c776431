package de.dralelia.brainstorm.ui.brainover.gameplay

/**
 * Unlocks the hint like the penalty path, but takes no gold.
 */
internal suspend fun GamePlayViewModel.rewardedHintAfterAd() {
    isInitialized = true
    val currentLevel = getCurrentLevel()

    gamePlayManager.repository.addQuestionHint(
    currentLevel.trackingLevelName
    )

    onHintClicked()
}
