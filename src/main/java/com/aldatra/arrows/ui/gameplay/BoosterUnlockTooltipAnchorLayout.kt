/*
 * Stacks a tooltip slot and an anchor slot in Boxes tagged with layout ids that
 * BoosterUnlockTooltipAnchorMeasurePolicy reads. Those ids must match, because the policy looks
 * them up with first and fails if one is missing. The policy is remembered per anchor size and
 * offset, so it is rebuilt only when either one changes.
 */
package com.aldatra.arrows.ui.gameplay

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp

/**
 * Places the tooltip relative to a fixed-size anchor using measured sizes.
 */
@Composable
fun BoosterUnlockTooltipAnchorLayout(
    anchorSize: Dp,
    tooltipOffset: Dp,
    tooltip: @Composable () -> Unit,
    anchor: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Layout(
        modifier = modifier,
        content = {
            Box(
                modifier = Modifier.layoutId("tooltip")
            ) {
                tooltip()
            }
            Box(
                modifier = Modifier.layoutId("anchor")
            ) {
                anchor()
            }
        },
        measurePolicy = remember(anchorSize, tooltipOffset) {
            BoosterUnlockTooltipAnchorMeasurePolicy(
                anchorSize = anchorSize,
                tooltipOffset = tooltipOffset
            )
        }
    )
}
