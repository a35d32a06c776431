package com.aldatra.arrows.ui.gameplay

/**
 * Tooltip shape geometry in pixels.
 */
data class BoosterTooltipShapeMetrics(
    val cornerRadiusPx: Float,
    val tailWidthPx: Float,
    val tailHeightPx: Float,
    val tailTipBleedPx: Float
)
