/*
 * Renders the booster unlock overlay in the Compose preview tool with a no-op dismiss callback.
 * The full-size Box supplies the BoxScope the overlay requires.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.aldatra.arrows.R

@Preview
@Composable
private fun BoosterUnlockIntroScreenPreview() {
    // MaterialTheme supplies the typography the overlay reads for its font family and button text
    // style.
    MaterialTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            BoosterUnlockIntroOverlay(
                titleRes = R.string.tutorial_eraser_title,
                subtitleRes = R.string.tutorial_eraser_subtitle,
                imageRes = R.drawable.ic_magnet,
                onDismiss = {},
            )
        }
    }
}
