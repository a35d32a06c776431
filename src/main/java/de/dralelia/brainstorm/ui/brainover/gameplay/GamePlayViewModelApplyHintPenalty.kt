package de.dralelia.brainstorm.ui.brainover.gameplay

import com.aldatra.utils.Event
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer

internal suspend fun GamePlayViewModel.applyHintPenalty() {
    isInitialized = true
    val currentLevel = getCurrentLevel()

    // The hint is unlocked before onHintClicked runs.
    gamePlayManager.repository.unlockHint(
        currentLevel.questionId
    )

    onHintClicked()
    // Gold is read before removal so the event carries the before/after pair, e.g. 10 with amount
    // 3 gives (10, 7).
    val goldBefore = PrefsHelper.getQuickBrainBigBox()
    QuickBrainPlayer.removeGold(isRewardedHintEnabled.value.toInt())
    errorState.value = Event((goldBefore to goldBefore - isRewardedHintEnabled.value.toInt()))
}
