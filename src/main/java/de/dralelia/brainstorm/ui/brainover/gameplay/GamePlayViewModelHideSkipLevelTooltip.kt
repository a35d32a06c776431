package de.dralelia.brainstorm.ui.brainover.gameplay

import kotlinx.coroutines.delay

internal suspend fun GamePlayViewModel.hideSkipLevelTooltipAfterDelay() {
    // Hides the skip tooltip after four seconds; cancelling the coroutine keeps it shown.
    delay(4000L)
    isSkipButtonEnabled.value = false
}
