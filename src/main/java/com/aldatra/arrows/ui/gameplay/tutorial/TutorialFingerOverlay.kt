/*
 * The tutorial finger: a round marker drawn over the window position it is given (nothing while
 * that is unknown), scaled by the caller and darker while pressed. With onTapTutorialStep a tap
 * on it runs that step.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

@Composable
internal fun TutorialFingerOverlay(
    anchorOffsetPx: Offset?,
    tutorialFingerBoxSizePx: Size,
    layoutDirection: LayoutDirection,
    scale: Float,
    isPressed: Boolean,
    onTapTutorialStep: (() -> Unit)? = null,
) {
    val anchor = anchorOffsetPx ?: return
    val density = LocalDensity.current
    val boxSize = if (tutorialFingerBoxSizePx.isEmpty()) Size(96f, 96f) else tutorialFingerBoxSizePx
    // The marker is centred on the anchor whatever the layout direction.
    val topLeft = IntOffset((anchor.x - boxSize.width / 2f).roundToInt(), (anchor.y - boxSize.height / 2f).roundToInt())
    val color = if (isPressed) Color(0xCC37474F) else Color(0x9937474F)
    Canvas(
        modifier = Modifier
            .offset { topLeft }
            .size(with(density) { boxSize.width.toDp() }, with(density) { boxSize.height.toDp() })
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .then(if (onTapTutorialStep != null) Modifier.clickable { onTapTutorialStep() } else Modifier),
    ) {
        drawCircle(color = color, radius = size.minDimension / 3f)
    }
}
