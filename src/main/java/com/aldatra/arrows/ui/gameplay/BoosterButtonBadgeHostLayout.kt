/*
 * Composes a booster button with a badge overlay by wrapping each slot in a Box tagged with a
 * layout id that BoosterButtonBadgeMeasurePolicy looks up to size and place them. The badge Box
 * has the higher zIndex, so it draws over the button where they overlap.
 */
package com.aldatra.arrows.ui.gameplay

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex

@Composable
fun BoosterButtonBadgeHostLayout(
    buttonSize: Dp,
    badgeOffset: Dp,
    button: @Composable () -> Unit,
    badge: @Composable () -> Unit,
    modifier: Modifier
) {
    Layout(
        modifier = modifier,
        content = {
            Box(
                modifier = Modifier
                    .layoutId("button")
                    .zIndex(0f)
            ) {
                button()
            }
            Box(
                modifier = Modifier
                    .layoutId("badge")
                    .zIndex(1f)
                    .graphicsLayer {
                        clip = false
                    }
            ) {
                badge()
            }
        },
        measurePolicy = remember(buttonSize, badgeOffset) {
            BoosterButtonBadgeMeasurePolicy(buttonSize, badgeOffset)
        }
    )
}
