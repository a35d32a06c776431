package de.dralelia.brainstorm.ui.brainover.gameplay

import kotlinx.coroutines.delay

internal suspend fun GamePlayViewModel.hideHintTooltipAfterDelay() {
    // The tooltip stays for four seconds unless the coroutine is cancelled.
    delay(4000L)
    isHintButtonVisible.value = false
}
