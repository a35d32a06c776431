package com.aldatra.arrows.ui.gameplay

import com.aldatra.arrows.ui.gameplay.model.ArrowConfig

/**
 * Immutable snapshot of extra board rendering state: integer sets for sticky-blocked arrows and
 * revealed cells, a pan and zoom transform, hint highlights and level-complete animation timing.
 * The defaults describe an untransformed board at scale 1 with nothing highlighted.
 */
data class GamePlayBoardVisualState(
    val stickyBlockedArrows: Set<Int> = emptySet(),
    val revealedCellIndices: Set<Int> = emptySet(),
    val boardScale: Float = 1f,
    val boardTranslateX: Float = 0f,
    val boardTranslateY: Float = 0f,
    val hintExitArrows: Set<ArrowConfig> = emptySet(),
    val hintPulsingArrow: ArrowConfig? = null,
    val isMagicLinesShowing: Boolean = false,
    val isLevelCompleteAnimating: Boolean = false,
    val levelCompleteAnimStartMs: Long = 0L,
)
