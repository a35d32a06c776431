/*
 * Sets up a tutorial spotlight around a booster button and drives its focus animation.
 * BoosterTutorialFocusLayer skips all output when the glow radius is not positive or the button
 * bounds are missing. Otherwise it moves the bounds into the booster panel's coordinate space,
 * works out a ring stroke in pixels, and hands everything to AgeFragmentClickListener.
 * BoosterTutorialSpotlightCanvas reads a colour and dp sizes from resources and passes them to
 * SpotlightCanvasContent. rememberBoosterTutorialFocusProgress supplies the focusProgress value,
 * which rises from 0 to 1 and is reset only when both inputs reach zero.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.LayoutDirection
import com.aldatra.arrows.R
import com.aldatra.arrows.ui.gameplay.BoosterTutorialType

@Composable
fun BoosterTutorialFocusLayer(
    boostButtonBounds: Rect,
    boostPanelOffset: Offset,
    tutorialType: BoosterTutorialType?,
    focusProgress: Float,
    glowRadius: Float,
    staticOverlayAlpha: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (glowRadius <= 0f || boostButtonBounds == Rect.Zero) return

    // Button bounds relative to the booster panel's origin
    val boostButtonContentBounds =
        if (boostPanelOffset != Offset.Unspecified) boostButtonBounds.translate(-boostPanelOffset) else Rect.Zero
    // An unspecified panel offset ends up here as Rect.Zero, so nothing is composed. For example,
    // bounds (100,200,160,260) with offset (20,180) give (80,20,140,80) and pass.
    if (boostButtonContentBounds == Rect.Zero) return

    val density = LocalDensity.current
    // This is read before the override below, so the caller's real direction still reaches the
    // child as a parameter.
    val layoutDirection = LocalLayoutDirection.current
    val ringStrokePx = with(density) { dimensionResource(R.dimen.dp_2).toPx() }

    // Content below sees left-to-right no matter what the caller's direction is.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        AgeFragmentClickListener(
            modifier = modifier,
            boostButtonContentBounds = boostButtonContentBounds,
            focusProgress = focusProgress,
            glowRadius = glowRadius,
            density = density,
            onClick = onClick,
            staticOverlayAlpha = staticOverlayAlpha,
            ringStrokePx = ringStrokePx,
            layoutDirection = layoutDirection,
        )
    }
}

@Composable
fun BoosterTutorialSpotlightCanvas(
    boostButtonContentBounds: Rect,
    focusProgress: Float,
    glowRadius: Float,
) {
    val density = LocalDensity.current
    val borderColor = colorResource(R.color.selected)
    // The sizes go on as plain dp numbers, and density is passed alongside them.
    val borderWidthDp = dimensionResource(R.dimen.dp_3).value
    val glowWidthDp = dimensionResource(R.dimen.dp_1).value

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        SpotlightCanvasContent(
            density = density,
            borderColor = borderColor,
            glowRadius = glowRadius,
            focusProgress = focusProgress,
            boostButtonContentBounds = boostButtonContentBounds,
            borderWidthDp = borderWidthDp,
            glowWidthDp = glowWidthDp
        )
    }
}

@Composable
fun rememberBoosterTutorialFocusProgress(
    target: Float,
    staticOverlayAlpha: Float,
): Float {
    // Progress survives recomposition and starts at 0.
    val animatable = remember { Animatable(0f) }
    LaunchedEffect(target) {
        // A positive target always animates toward 1, never to the target value itself. If the
        // target changes mid-run, the effect restarts and the new tween runs for a full second
        // from the current value.
        if (target > 0f && animatable.value < 1f) {
            animatable.animateTo(1f, tween(1000))
        }
    }
    LaunchedEffect(target, staticOverlayAlpha) {
        // A positive staticOverlayAlpha keeps the last progress even after the target drops to 0.
        if (target == 0f && staticOverlayAlpha == 0f) {
            animatable.snapTo(0f)
        }
    }
    return animatable.value
}
