/*
 * Decides whether the hint button is drawn with alpha.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

import de.dralelia.brainstorm.helpers.ConfigRepository

internal fun isHintButtonNeedAlpha(
    viewModel: GamePlayViewModel,
    areGameplayButtonsDisabled: Boolean,
    hintState: GamePlayState.HintState,
): Boolean {
    // True only if every condition holds, e.g. AdState with no hint available and buttons enabled.
    return !ConfigRepository.isGameplayButtonsActiveWhenNoRewardedVideo() &&
            !viewModel.isHintAvailable &&
            !areGameplayButtonsDisabled &&
            hintState is GamePlayState.HintState.AdState
}
