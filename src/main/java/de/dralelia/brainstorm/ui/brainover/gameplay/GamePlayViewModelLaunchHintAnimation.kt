package de.dralelia.brainstorm.ui.brainover.gameplay

import de.dralelia.brainstorm.helpers.ConfigRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal suspend fun GamePlayViewModel.runLaunchHintAnimation() {
    val hintAnimationAlwaysAvailable = ConfigRepository.remoteConfigManager.getValue<Boolean>(
        "is_hint_animation_available_always"
    )
    // When the remote flag is set, the hint is always offered; otherwise it is offered only while
    // hintAnimationShownFlow first emits false.
    val shouldShow = if (hintAnimationAlwaysAvailable) {
        true
    } else {
        !dataSourceRepository.hintAnimationShownFlow.first()
    }

    if (!shouldShow) return

    delay(hintAnimationDelayMillis)

    // Enabling the button after the delay lets a cancelled coroutine skip it entirely.
    isHintButtonEnabled.value = true
}
