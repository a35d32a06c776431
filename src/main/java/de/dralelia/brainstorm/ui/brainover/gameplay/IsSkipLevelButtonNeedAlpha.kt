/*
 * Decides whether the skip-level button is drawn with alpha.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

internal fun isSkipLevelButtonNeedAlpha(
    viewModel: GamePlayViewModel,
    areGameplayButtonsDisabled: Boolean,
    skipLevelCoinsVisible: Boolean,
): Boolean {
    // Any of the three flags being true yields false.
    return !skipLevelCoinsVisible &&
            !viewModel.isSkipLevelForCoins &&
            !areGameplayButtonsDisabled
}
