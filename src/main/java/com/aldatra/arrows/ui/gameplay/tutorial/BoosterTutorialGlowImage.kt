/*
 * Draws a drawable centered over a circular radial glow tinted with the highlight-cell color. The
 * outer Box gets its size only from the caller's modifier. The glow fills that whole box, while
 * the image takes only sizeFraction of it, so the default 0.5 leaves a ring of glow around the
 * image.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.aldatra.arrows.R

@Composable
fun BoosterTutorialGlowImage(
    @DrawableRes imageId: Int,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    sizeFraction: Float = 0.5f,
) {
    val glowColor = colorResource(R.color.color_highlight_cell)
    // Color stops run from a pale white core to a transparent edge, with the glow color's alpha
    // falling from 0.95 to 0.14 between them.
    val glowBrush = Brush.radialGradient(
        *arrayOf(
            0f to Color.White.copy(alpha = 0.55f),
            0.10f to glowColor.copy(alpha = 0.95f),
            0.32f to glowColor.copy(alpha = 0.65f),
            0.55f to glowColor.copy(alpha = 0.35f),
            0.78f to glowColor.copy(alpha = 0.14f),
            1.0f to Color.Transparent,
        )
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush = glowBrush, shape = CircleShape)
        )
        // With sizeFraction 0.5 in a 200dp box, the image is 100dp; a null content description
        // marks it as decorative.
        Image(
            painter = painterResource(imageId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(sizeFraction),
            contentScale = contentScale,
        )
    }
}
