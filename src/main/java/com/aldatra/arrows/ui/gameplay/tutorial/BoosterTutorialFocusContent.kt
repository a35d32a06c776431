/*
 * The booster tutorial's spotlight: the screen is dimmed except a round hole over the booster
 * button, ringed once the focus has grown in. Taps on the hole run the button's action while the
 * focus shows; taps elsewhere are swallowed. rememberLayoutBounds gives a modifier that records a
 * button's window bounds and those bounds.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

@Composable
internal fun AgeFragmentClickListener(
    modifier: Modifier,
    boostButtonContentBounds: Rect,
    focusProgress: Float,
    glowRadius: Float,
    density: Density,
    onClick: () -> Unit,
    staticOverlayAlpha: Float,
    ringStrokePx: Float,
    layoutDirection: LayoutDirection,
) {
    // One graphics layer applies staticOverlayAlpha to the canvas and the hole box together, and
    // the outer pointer handler receives input over the whole screen.
    Box(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer { alpha = staticOverlayAlpha }
            .pointerInput(Unit, SpotlightCanvasTapHandler),
    ) {
        BoosterTutorialSpotlightCanvas(boostButtonContentBounds, focusProgress, glowRadius)
        // The hole is the button bounds grown by the ring stroke on every side, so a 100x40 button
        // with ringStrokePx 6 gives a 112x52 hole moved 6 px up and left.
        val hole = boostButtonContentBounds.inflate(ringStrokePx)
        Box(
            modifier = Modifier
                .offset { IntOffset(hole.left.roundToInt(), hole.top.roundToInt()) }
                .size(with(density) { hole.width.toDp() }, with(density) { hole.height.toDp() })
                .pointerInput(focusProgress, onClick, FocusLayerTapHandler(focusProgress, onClick)),
        )
    }
}

@Composable
internal fun SpotlightCanvasContent(
    density: Density,
    borderColor: Color,
    glowRadius: Float,
    focusProgress: Float,
    boostButtonContentBounds: Rect,
    borderWidthDp: Float,
    glowWidthDp: Float,
) {
    val borderPx = with(density) { borderWidthDp * this.density }
    val glowPx = with(density) { glowWidthDp * this.density }
    // The cleared circle spans half the button's longer side plus the glow, so a 120x80 button
    // with glowRadius 0.5 and glowPx 12 gives 60 + 6 = 66 px.
    val radius = maxOf(boostButtonContentBounds.width, boostButtonContentBounds.height) / 2f + glowRadius * glowPx
    // Offscreen compositing keeps the Clear blend inside this layer, so it erases only the dim
    // rectangle and not content drawn beneath.
    Canvas(modifier = Modifier.fillMaxSize().graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }) {
        drawRect(Color.Black.copy(alpha = 0.6f))
        drawCircle(Color.Transparent, radius, boostButtonContentBounds.center, blendMode = BlendMode.Clear)
        // The ring appears only once focusProgress reaches 1, so it is absent while the focus is
        // still growing.
        if (focusProgress >= 1f) {
            drawCircle(borderColor, radius, boostButtonContentBounds.center, style = Stroke(borderPx))
        }
    }
}

@Composable
fun rememberLayoutBounds(): Pair<Modifier, Rect> {
    var bounds by remember { mutableStateOf(Rect.Zero) }
    // The modifier is remembered once and writes every new window position into the state; because
    // bounds is read on return, a change recomposes this function and returns the updated Rect,
    // starting from Rect.Zero before the first layout.
    val modifier = remember { Modifier.onGloballyPositioned { bounds = it.boundsInWindow() } }
    return modifier to bounds
}
