/*
 * Draws a tutorial tap marker that plays a 500 ms pulse each time the animate key changes to a
 * nonzero value. The pulse progress drives two circles on a small canvas centered on the tap
 * position. One is a filled halo that shrinks from maxRadius to zero. The other is a stroked ring
 * that grows with the progress. When the pulse ends, the radius is zero and nothing is drawn until
 * the next trigger.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.aldatra.arrows.R
import kotlin.math.roundToInt

@Composable
internal fun TutorialTapRipple(
    tapPosition: Offset,
    animate: Int,
    maxRadius: Float,
    modifier: Modifier
) {
    // A nonpositive maximum gives no visible halo, so nothing is composed.
    if (maxRadius <= 0f) return

    val density = LocalDensity.current
    val strokeWidthPx = with(density) { dimensionResource(R.dimen.tutorial_ripple_stroke_width).toPx() }
    // Converted back to dp because size takes Dp, while the offset and the drawing work in pixels.
    val strokeWidthDp = with(density) { strokeWidthPx.toDp() }
    val rippleColor = colorResource(R.color.custom_on_surface_variant)
    val haloColor = colorResource(R.color.custom_surface)
    val pulseProgress = remember { Animatable(0f) }

    LaunchedEffect(animate) {
        // Zero requests no pulse, so progress stays at 0 and the halo shows at the full maxRadius.
        if (animate == 0) return@LaunchedEffect
        pulseProgress.snapTo(0f)
        pulseProgress.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 500
            )
        )
    }

    val expandedRadius = pulseProgress.value.coerceIn(0f, 1f)
    // The halo shrinks linearly; for example, maxRadius 40 at progress 0.25 gives 30.
    val radius = (1f - expandedRadius) * maxRadius

    // At progress 1 the radius is 0, so the composable emits nothing.
    if (radius <= 0f) return

    // Centers the ripple canvas on the tap position.
    val offset = remember<Density.() -> IntOffset>(tapPosition, strokeWidthPx) {
        {
            IntOffset(
                (tapPosition.x - strokeWidthPx).roundToInt(),
                (tapPosition.y - strokeWidthPx).roundToInt()
            )
        }
    }
    // The canvas is two stroke widths across, so shifting it by one stroke width puts its center
    // on the tap.
    val canvasModifier = modifier
        .offset(offset)
        .size(strokeWidthDp * 2)

    // Radius changes on every frame, so this lambda is rebuilt while the pulse runs; both circles
    // use the canvas center by default.
    val drawBlock = remember<DrawScope.() -> Unit>(strokeWidthPx, pulseProgress, radius, rippleColor, haloColor) {
        {
            val ringRadius = strokeWidthPx * pulseProgress.value
            drawCircle(color = haloColor, radius = radius)
            drawCircle(color = rippleColor, radius = ringRadius, style = Stroke(width = strokeWidthPx))
        }
    }

    Canvas(modifier = canvasModifier, onDraw = drawBlock)
}
