/*
 * Decides whether the progress frame is shown.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel

internal fun isProgressFrameVisible(
    viewModel: GamePlayViewModel,
    level: GameLevel,
    isHintAnimationPlayed: Boolean,
    isHintAvailable: Boolean
): Boolean {
    // A null or false remote-core flag, or an asset level, makes only hint availability count;
    // otherwise a played hint animation also shows the frame.
    return if (viewModel.isRemoteCoreEnabled.value == true && !level.isFromAssets) {
        isHintAnimationPlayed || isHintAvailable
    } else {
        isHintAvailable
    }
}
