package de.dralelia.brainstorm.ui.brainover.gameplay

import com.aldatra.utils.Event
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer

internal suspend fun GamePlayViewModel.applyHintPenalty() {
    isInitialized = true
    val currentLevel = getCurrentLevel()

    // The hint is unlocked before onHintClicked runs.
    gamePlayManager.repository.addQuestionHint(
        currentLevel.trackingLevelName
    )

    onHintClicked()
    // Gold is read before removal so the event carries the before/after pair, e.g. 10 with amount
    // 3 gives (10, 7).
    val goldBefore = PrefsHelper.getQuickBrainBigBox()
    QuickBrainPlayer.removeGold(hintCoinsCost.value)
    errorState.value = Event((goldBefore to goldBefore - hintCoinsCost.value))
}
