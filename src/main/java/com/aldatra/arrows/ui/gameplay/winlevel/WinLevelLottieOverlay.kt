/*
 * Plays a Lottie animation from a raw resource as a decorative overlay, optionally scaled down,
 * and tells the caller once when a finite run ends. Playback progress comes from
 * animateLottieCompositionAsState and is read lazily by LottieAnimation, while a LaunchedEffect
 * watches the same state to detect completion. Semantics are cleared so that accessibility
 * services skip the overlay.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
internal fun WinLevelLottieOverlay(
    rawRes: Int,
    modifier: Modifier = Modifier,
    iterations: Int = LottieConstants.IterateForever,
    isPlaying: Boolean = true,
    contentScale: ContentScale = ContentScale.Crop,
    scaleDown: Boolean = false,
    scaleFactor: Float = 0.5f,
    onFinished: () -> Unit = {}
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    val progressState = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying,
        iterations = iterations
    )
    // Both flags reset when the composition or the iteration count changes, so a new animation can
    // report finishing again.
    var hasStarted by remember(composition, iterations) { mutableStateOf(false) }
    var hasFinished by remember(composition, iterations) { mutableStateOf(false) }
    // Calls onFinished once, after a finite animation has played and stopped at its end
    LaunchedEffect(composition, iterations, progressState.isPlaying, progressState.isAtEnd) {
        // Infinite loops and a composition that is still loading never report completion.
        if (iterations != LottieConstants.IterateForever && composition != null) {
            // Playback must have been seen first, so onFinished fires only after the animation
            // actually ran, not for an at-end, stopped state seen before it started.
            if (progressState.isPlaying) {
                hasStarted = true
            }
            if (hasStarted && !hasFinished && progressState.isAtEnd && !progressState.isPlaying) {
                hasFinished = true
                onFinished()
            }
        }
    }
    val placementModifier = if (scaleDown) {
        // graphicsLayer scales only the drawing, so with the default 0.5 the animation appears at
        // half size while still taking its full layout space.
        modifier.graphicsLayer {
            scaleX = scaleFactor
            scaleY = scaleFactor
        }
    } else {
        modifier
    }
    val clearSemantics: SemanticsPropertyReceiver.() -> Unit = {}
    val overlayModifier = placementModifier.composed { clearAndSetSemantics(clearSemantics) }
    LottieAnimation(
        composition = composition,
        progress = { progressState.progress },
        modifier = overlayModifier,
        contentScale = contentScale
    )
}
