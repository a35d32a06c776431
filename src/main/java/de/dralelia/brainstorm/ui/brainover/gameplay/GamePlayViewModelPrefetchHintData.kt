package de.dralelia.brainstorm.ui.brainover.gameplay

/**
 * Only marks the hint animation as shown; no view model state changes here.
 */
internal suspend fun GamePlayViewModel.prefetchHintData() {
    dataSourceRepository.setHintAnimationShown()
}
