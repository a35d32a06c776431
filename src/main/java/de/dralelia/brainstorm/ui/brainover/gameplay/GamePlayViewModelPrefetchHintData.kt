package de.dralelia.brainstorm.ui.brainover.gameplay

/**
 * Only forwards to onHintClick; no view model state changes here.
 */
internal suspend fun GamePlayViewModel.prefetchHintData() {
    dataSourceRepository.onHintClick()
}
