/*
 * Decides whether progress is shown for a level.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel

internal fun isProgressVisible(
    level: GameLevel,
    hashSet: Set<String>,
    isHintAnimationPlayed: Boolean,
    isHintAvailable: Boolean,
    questionLoading: Boolean
): Boolean {
    // Always hidden while a question loads.
    return if (questionLoading) {
        false
    } else {
        // Otherwise shown unless a hint is available, unplayed, and the level's tracking name is
        // in the set.
        isHintAnimationPlayed || !isHintAvailable || !hashSet.contains(level.trackingLevelName)
    }
}
