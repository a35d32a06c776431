/*
 * Plays the confetti Lottie animation with a single iteration, filling the available space. Crop
 * scaling covers the whole area, and onFinished is passed straight through to the overlay.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.aldatra.arrows.R

@Composable
internal fun ConfettiOverlay(
    modifier: Modifier = Modifier,
    onFinished: () -> Unit,
) {
    // fillMaxSize is appended to the caller's modifier, so the overlay always fills its parent.
    WinLevelLottieOverlay(
        rawRes = R.raw.lottie_confetti,
        iterations = 1,
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
        onFinished = onFinished,
    )
}
