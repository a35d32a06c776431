/*
 * Shows the coins earned for a won level: a fixed-size background drawable with a coins Lottie
 * animation over it, and a gold "plus coins" label anchored to the bottom edge. The background box
 * reports its layout coordinates and its centre in root coordinates through the two callbacks.
 * Callers can use that centre as a target point elsewhere on screen. Both sizes come from the
 * drawable itself, so the animation always matches the image.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import com.aldatra.arrows.R

@Composable
internal fun CoinsReward(
    coins: Int,
    modifier: Modifier = Modifier,
    onCenterPositioned: (Offset) -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit,
) {
    val coinsBackgroundPainter = painterResource(id = R.drawable.bg_coins_win)
    val density = LocalDensity.current
    // The painter's intrinsic size is in pixels and is converted to dp, so the box takes the
    // drawable's natural size; for example, 300 px at density 2 gives 150 dp.
    val coinsBackgroundWidth = with(density) {
        coinsBackgroundPainter.intrinsicSize.width.toDp()
    }
    val coinsBackgroundHeight = with(density) {
        coinsBackgroundPainter.intrinsicSize.height.toDp()
    }
    // Both children align to the bottom centre, so the label's bottom edge sits on the
    // background's bottom edge and overlaps it.
    Box(
        modifier = modifier.wrapContentSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Box(
            modifier = Modifier
                .width(coinsBackgroundWidth)
                .height(coinsBackgroundHeight)
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .onGloballyPositioned(
                    // Captured once for the lifetime of this composition
                    remember {
                        { coordinates: LayoutCoordinates ->
                            onPositioned(coordinates)
                            // onPositioned always runs first. The centre comes from the
                            // root-relative bounds; for example, bounds from (100, 200) to (300,
                            // 280) give (200, 240).
                            onCenterPositioned(coordinates.boundsInRoot().center)
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = coinsBackgroundPainter,
                contentDescription = null
            )
            // The animation has exactly the same dp size as the background, so it covers the image
            // edge to edge.
            WinLevelLottieOverlay(
                rawRes = R.raw.lottie_coins_left,
                modifier = Modifier
                    .width(coinsBackgroundWidth)
                    .height(coinsBackgroundHeight),
            )
        }
        // The coin count is formatted into the string resource and then uppercased.
        WinLevelGoldGradientText(
            text = stringResource(R.string.coins_plus, coins).uppercase(),
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 38.sp,
                fontWeight = FontWeight.Bold,
                shadow = Shadow(
                    color = Color.Black.copy(alpha = 0.25f),
                    offset = Offset(0f, 1f),
                    blurRadius = 1f,
                ),
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}
