/*
 * Measures the button at a fixed square size and the badge at its natural size. It then reports a
 * square grown by the offset, so the button is pushed down by that amount and the badge's right
 * edge lines up with the top-right corner.
 */
package com.aldatra.arrows.ui.gameplay

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

internal class BoosterButtonBadgeMeasurePolicy(
    private val buttonSize: Dp,
    private val badgeOffset: Dp
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val btnSizePx = buttonSize.roundToPx()
        val shiftPx = badgeOffset.roundToPx()
        val sizePx = btnSizePx + shiftPx
        val button = measurables.first { it.layoutId == "button" }
            .measure(Constraints.fixed(btnSizePx, btnSizePx))
        val badge = measurables.first { it.layoutId == "badge" }
            .measure(Constraints())
        // For example, a 48px button and an 8px offset give a 56px box: the button is placed at
        // (0, 8), and a 20px-wide badge at (36, 0).
        return layout(sizePx, sizePx, emptyMap()) {
            button.placeRelative(0, shiftPx, zIndex = 0f)
            badge.placeRelative(
                sizePx - badge.width,
                0,
                zIndex = 1f
            )
        }
    }
}
