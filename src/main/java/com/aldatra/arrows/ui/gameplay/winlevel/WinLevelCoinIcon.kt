/*
 * Draws the coin image at a size derived from the drawable's intrinsic pixel size divided by a
 * scale factor. iconSize converts that size to dp, and the composable applies it as explicit width
 * and height.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

@Composable
internal fun WinLevelCoinIcon(modifier: Modifier = Modifier, scale: Float = 1.4f) {
    val (width, height) = iconSize(scale)
    Image(
        painter = painterResource(2131231267),
        contentDescription = null,
        modifier =
            modifier
                .width(width)
                .height(height),
    )
}

@Composable
internal fun iconSize(scaleFactor: Float): Pair<Dp, Dp> {
    val painter = painterResource(2131231267)
    val density = LocalDensity.current
    // The result is remembered with scaleFactor as its only key. Example: a 140 px intrinsic width
    // with the default 1.4 gives 100 px, which is then converted to dp using the current density.
    return remember(scaleFactor) {
        with(density) {
            val width = (painter.intrinsicSize.width / scaleFactor).toDp()
            val height = (painter.intrinsicSize.height / scaleFactor).toDp()
            width to height
        }
    }
}
