/*
 * Reports a layout exactly the size of the anchor's square, so the tooltip is free to overflow it.
 * The anchor is fixed at the top-left, while the tooltip is at least as wide as the anchor,
 * limited in height by the parent, centered horizontally and placed at a vertical offset.
 */
package com.aldatra.arrows.ui.gameplay

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

internal class BoosterUnlockTooltipAnchorMeasurePolicy(
    private val anchorSize: Dp,
    private val tooltipOffset: Dp
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val anchorSizePx = anchorSize.roundToPx()
        val offsetPx = tooltipOffset.roundToPx()
        val anchor = measurables.first { it.layoutId == "anchor" }
            .measure(Constraints.fixed(anchorSizePx, anchorSizePx))
        val tooltip = measurables.first { it.layoutId == "tooltip" }
            .measure(Constraints(minWidth = anchorSizePx, maxHeight = constraints.maxHeight))
        return layout(anchorSizePx, anchorSizePx, emptyMap()) {
            anchor.placeRelative(0, 0)
            // With a 40px anchor and a 60px tooltip, x is -10, so the tooltip extends 10px past
            // each side of the anchor.
            tooltip.placeRelative(
                x = (anchorSizePx - tooltip.width) / 2,
                y = offsetPx
            )
        }
    }
}
