/*
 * Shows a coin counter pill with the coin image overlapping its start edge, and animates the shown
 * number toward coins. The outer box is the pill's width plus its horizontal offset, and 44 dp
 * tall. The pill is shifted right by that offset, clipped to rounded corners, filled with a color
 * and overlaid by a shadow draw function. The image is declared last, so it draws above the pill.
 * It reports its bounds in root coordinates through onPositioned, which tells a caller where the
 * icon sits on screen.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

@Composable
internal fun WinLevelCoinToolbar(
    coins: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onPositioned: (Rect) -> Unit = {},
) {
    val iconWidth = dimensionResource(2131166640)
    val iconHeight = dimensionResource(2131166638)
    val coinCornerRadius = dimensionResource(2131166639)
    val iconTextHorizontalBias = dimensionResource(2131166641)
    val coinRectTextOffset = dimensionResource(2131166642)
    val coinGradientEnd = colorResource(2131101057)
    val iconTextColor = colorResource(2131101046)
    // Counts from the previously shown value to the new coins value over a duration read from an
    // integer resource. For example, going from 100 to 150 the text passes through intermediate
    // integers instead of jumping.
    val animatedCoins by animateIntAsState(
        targetValue = coins,
        animationSpec = tween(integerResource(com.aldatra.arrows.R.integer.win_level_toolbar_coins_duration)),
        label = "winLevelToolbarCoins",
    )

    // Recreated only when the corner radius changes, so recomposition reuses the same draw
    // function.
    val shadowDrawFunction =
        remember(coinCornerRadius) {
            ShadowDrawFunction(cornerRadius = coinCornerRadius)
        }

    // Width example: an 80 dp pill plus a 20 dp offset gives 100 dp, which exactly fits the
    // shifted pill.
    Box(
        modifier =
            modifier
                .width(iconWidth + iconTextHorizontalBias)
                .height(44.dp),
    ) {
        // The coin counter sits right of the coin icon, which overlaps its start
        Box(
            modifier =
                Modifier
                    .align(Alignment.CenterStart)
                    .offset(x = iconTextHorizontalBias)
                    .width(iconWidth)
                    .height(iconHeight)
                    .clip(RoundedCornerShape(coinCornerRadius))
                    .background(coinGradientEnd)
                    .drawWithContent(shadowDrawFunction),
            contentAlignment = Alignment.Center,
        ) {
            // Turning off font padding removes the extra space above and below the glyphs, so the
            // number centers vertically in the pill; the extra x offset moves it right, away from
            // the overlapping icon.
            Text(
                text = animatedCoins.toString(),
                modifier =
                    Modifier
                        .offset(x = coinRectTextOffset),
                color = iconTextColor,
                style =
                    MaterialTheme.typography.bodyLarge.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
            )
        }

        // With no size modifier, the image is laid out at the painter's intrinsic size.
        Image(
            painter = painterResource(2131231267),
            contentDescription = null,
            modifier =
                Modifier
                    .align(Alignment.CenterStart)
                    .onGloballyPositioned { coordinates ->
                        val bounds = coordinates.boundsInRoot()
                        // Runs on every global layout change, so a caller can receive the same
                        // bounds more than once.
                        onPositioned(bounds)
                    },
        )
    }
}

/**
 * Draws the pill's content and then a darker strip along its bottom edge as its shadow.
 */
private fun ShadowDrawFunction(cornerRadius: Dp): ContentDrawScope.() -> Unit = {
    drawContent()
    val shadowHeight = size.height / 6f
    drawRect(
        color = Color.Black.copy(alpha = 0.2f),
        topLeft = androidx.compose.ui.geometry.Offset(0f, size.height - shadowHeight),
        size = androidx.compose.ui.geometry.Size(size.width, shadowHeight),
    )
}
