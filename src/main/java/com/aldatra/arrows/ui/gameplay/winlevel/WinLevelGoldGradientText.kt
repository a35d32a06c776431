/*
 * Draws text with a vertical two-colour gold gradient, taking the font size from the given style
 * but the font family from the theme's bodyLarge.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import com.aldatra.arrows.R

@Composable
fun WinLevelGoldGradientText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    startColor: Color = colorResource(R.color.winLevelGoldGradientStart),
    endColor: Color = colorResource(R.color.winLevelGoldGradientEnd),
) {
    val brush = style.toSpanStyle()
    val fontFamily = MaterialTheme.typography.bodyLarge.fontFamily
    val fontSize = brush.fontSize
    val density = LocalDensity.current
    // The gradient spans about one line of text: the font size times 1.2, or 40dp when the style
    // sets no size, so a 20sp font at density 2 gives a 48px span.
    val textHeight = if (fontSize.isUnspecified) {
        with(density) { 40.dp.toPx() }
    } else {
        with(density) { fontSize.toPx() * 1.2f }
    }
    // The stops keep startColor up to 0.225 and endColor from 0.7625 on, blending only between
    // them. Past textHeight the default clamp tiling keeps endColor.
    val targetStyle = style.copy(
        brush = Brush.linearGradient(
            colorStops = arrayOf(
                0f to startColor,
                0.45f * 0.5f to startColor,
                0.7625f to endColor,
                1f to endColor,
            ),
            start = Offset.Zero,
            end = Offset(0f, textHeight),
        ),
        fontFamily = fontFamily,
    )
    Text(
        text = text,
        modifier = modifier,
        textAlign = textAlign,
        style = targetStyle,
    )
}
