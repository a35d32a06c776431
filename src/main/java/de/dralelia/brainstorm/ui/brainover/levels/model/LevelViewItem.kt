package de.dralelia.brainstorm.ui.brainover.levels.model

/**
 * Mask transparency is used directly as view alpha, so it should lie between 0 and 1.
 */
data class LevelViewItem(
    val levelState: LevelState,
    val visualLevelNumber: Int,
    // How to deal with special levels? Multiple per page?
    val levelIndex: Int,
    val isFromAssets: Boolean,
    val isLevelMaskEnabled: Boolean,
    val levelMaskTransparency: Float
)
