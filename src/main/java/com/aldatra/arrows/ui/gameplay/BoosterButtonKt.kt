/*
 * Draws a square booster button whose icon, dimming and clickability follow the enabled and active
 * flags, with a round count badge shown beside it. A click on an enabled button increments a key
 * that restarts one LaunchedEffect. That effect briefly scales the whole button up and back, and
 * fades and shrinks a text label over the icon. BoosterCountBadge paints the badge as a shadow
 * circle, a filled circle and outlined text, and runs separately from the click animation.
 */
package com.aldatra.arrows.ui.gameplay

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.aldatra.arrows.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Multiplies red, green and blue by 0.72, 0.74 and 0.82 and keeps alpha with no offsets, so a
 * dimmed icon darkens while its blue drops least.
 */
val grayscaleFilter = ColorFilter.colorMatrix(
    ColorMatrix(
        floatArrayOf(
            0.72f, 0f, 0f, 0f, 0f,
            0f, 0.74f, 0f, 0f, 0f,
            0f, 0f, 0.82f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f,
        ),
    ),
)

/**
 * boosterCount only feeds the accessibility description; the number the badge shows comes from
 * badgeRes. animate decides whether the badge is composed at all, not whether the click animation
 * runs.
 */
@Composable
fun BoosterButton(
    activeIconRes: Int,
    inactiveIconRes: Int,
    labelRes: Int,
    badgeRes: Int,
    boosterCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    active: Boolean = true,
    animate: Boolean = true,
    layoutModifier: Modifier = Modifier,
) {
    val boosterIconSize = dimensionResource(R.dimen.booster_button_icon_size)
    val padding = dimensionResource(R.dimen.booster_button_icon_padding)
    val cornerRadius = dimensionResource(R.dimen.liquid_shape_round)
    val boosterCountIconSize = dimensionResource(R.dimen.booster_button_text_icon_size)
    val boosterCountIconOffset = dimensionResource(R.dimen.booster_button_text_icon_offset)
    val boosterCountIconStroke = dimensionResource(R.dimen.booster_button_text_icon_stroke)
    val textOffy = dimensionResource(R.dimen.booster_button_offy)
    // The count badge overlaps the button by a quarter of its size
    val badgeOverlap = boosterCountIconSize / 4

    val backgroundShape = RoundedCornerShape(cornerRadius)

    // A disabled button swaps to the inactive artwork instead of tinting the active one.
    val iconRes = if (enabled) activeIconRes else inactiveIconRes

    val isDarkTheme = isSystemInDarkTheme()
    val isLightTheme = !isDarkTheme

    // Dark theme gets no background at all, so the .then() below adds nothing there.
    val backgroundColor = if (!isDarkTheme) colorResource(R.color.base_white) else null
    // The colour filter is applied only for light theme plus disabled; a disabled button in dark
    // theme keeps its inactive icon untinted.
    val dimmed = !isDarkTheme && !enabled
    val iconAlpha = if (enabled && !active) 0.45f else 1f
    // Enabled but inactive gives alpha 0.45 and no clicks; disabled stays clickable at full alpha,
    // and its click runs onClick without starting the animation.
    val isClickable = !enabled || active

    // The formatted count becomes the Image content description.
    val desc = stringResource(R.string.booster_button_desc, boosterCount)

    val context = LocalContext.current
    // valueKey stays 0 until the first enabled click, and each later click gives the effect a new
    // key.
    var showBadge by remember { mutableStateOf(false) }
    var valueKey by remember { mutableIntStateOf(0) }
    // All three are remembered so their values survive recomposition; bellAngle is used as a scale
    // factor, not an angle.
    val bellAngle = remember { Animatable(1f) }
    val badgeAlpha = remember { Animatable(0f) }
    val badgeScale = remember { Animatable(1f) }

    // Pulses the button and flashes the label each time valueKey changes
    LaunchedEffect(valueKey) {
        // Skips the first composition so nothing animates before any click.
        if (valueKey == 0) {
            return@LaunchedEffect
        }

        // A new key cancels the previous run, so every value snaps back to rest before the
        // sequence starts again.
        showBadge = false
        badgeAlpha.snapTo(0f)
        badgeScale.snapTo(1f)
        bellAngle.snapTo(1f)

        showBadge = true

        // coroutineScope waits for both children, so the label fade-in (250 ms) and the scale-up
        // to 1.12 (250 ms) finish together before the scale-down starts.
        coroutineScope {
            launch {
                badgeAlpha.animateTo(1f, tween(250, easing = FastOutSlowInEasing))
            }
            bellAngle.animateTo(1.12f, tween(250, easing = FastOutSlowInEasing))
        }

        // After the 250 ms return to 1 the label holds for 1500 ms, so one full run lasts about
        // 2250 ms.
        bellAngle.animateTo(1f, tween(250, easing = FastOutSlowInEasing))
        delay(1500)
        // The label fades and shrinks to zero together, and only after that does it leave the
        // composition.
        coroutineScope {
            launch {
                badgeAlpha.animateTo(0f, tween(250, easing = FastOutSlowInEasing))
            }
            badgeScale.animateTo(0f, tween(250, easing = FastOutSlowInEasing))
        }
        // Resetting alpha to 0 and scale to 1 here leaves the values ready for the next click.
        showBadge = false
        badgeAlpha.snapTo(0f)
        badgeScale.snapTo(1f)
    }

    // Takes the icon size and the quarter-size overlap, then the button content and the badge
    // content, in that order.
    BoosterButtonBadgeHostLayout(
        boosterIconSize,
        badgeOverlap,
        {
            Box(
                modifier = Modifier
                    .size(boosterIconSize)
                    .then(
                        if (backgroundColor != null) {
                            Modifier.background(backgroundColor, backgroundShape)
                        } else {
                            Modifier
                        },
                    )
                    .clip(backgroundShape)
                    .clickable(enabled = isClickable) {
                        onClick()
                        // Only enabled clicks bump the key; clicks on a disabled button call
                        // onClick alone.
                        if (enabled) {
                            valueKey++
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = desc,
                    modifier = Modifier
                        .padding(padding)
                        .alpha(iconAlpha),
                    colorFilter = if (dimmed) grayscaleFilter else null,
                )
                // The label sits over the icon and moves by textOffy, and its alpha and scale are
                // read inside graphicsLayer so each frame skips recomposition.
                if (showBadge) {
                    Text(
                        text = context.getString(labelRes),
                        color = if (isLightTheme) Color.Black else Color.White,
                        modifier = Modifier
                            .offset(y = textOffy)
                            .graphicsLayer {
                                alpha = badgeAlpha.value
                                scaleX = badgeScale.value
                                scaleY = badgeScale.value
                            },
                    )
                }
            }
        },
        {
            // A disabled button passes 0, which BoosterCountBadge draws as "+".
            if (animate) {
                BoosterCountBadge(
                    if (enabled) badgeRes else 0,
                    size = boosterCountIconSize,
                    offsetY = boosterCountIconOffset,
                    strokeWidth = boosterCountIconStroke,
                    alpha = iconAlpha,
                )
            }
        },
        modifier
            .graphicsLayer {
                // The pulse scales the whole host, badge included, and layoutModifier is chained
                // after it.
                scaleX = bellAngle.value
                scaleY = bellAngle.value
            }
            .then(layoutModifier),
    )

}



/**
 * The badge circle takes the icon alpha, so it fades along with an inactive button.
 */
@Composable
fun BoosterCountBadge(count: Int, size: Dp, offsetY: Dp, strokeWidth: Dp, alpha: Float, modifier: Modifier = Modifier) {
    val badgeColor = colorResource(R.color.liquid_booster_count_badge_txt)
    val countColor = colorResource(R.color.liquid_booster_count_badge_bg)
    val borderColor = colorResource(R.color.liquid_booster_count_badge_stroke)
    val shadowColor = colorResource(R.color.liquid_booster_count_badge_shadow)
    // With font padding removed and line height trimmed to 14 sp, the glyphs sit centred in the
    // circle.
    val text = MaterialTheme.typography.bodyLarge.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 14.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.Both,
        ),
    )
    // Any count of zero or less shows "+"; for example, 3 shows "3".
    val text2 = if(count > 0) {
        count.toString()
    } else {
        "+"
    }
    // The stroke width needs pixels because Stroke takes a Float.
    val borderPx = with(LocalDensity.current) { strokeWidth.toPx() }

    // The extra offsetY of height gives room for the shadow circle, which sits lower than the
    // face.
    Box(
        modifier
            .width(size)
            .height(size + offsetY)
            .alpha(alpha)
            .graphicsLayer {
                // The shadow, face and both text passes are drawn into one buffer before alpha
                // applies, so at 0.45 the overlapping layers do not show through each other.
                compositingStrategy = CompositingStrategy.Offscreen
            },

    ) {
        // The shadow is drawn first, so the face circle covers all of it except the lower offsetY
        // strip.
        Box(
            Modifier
                .size(size)
                .offset(y = offsetY)
                .background(shadowColor, CircleShape),
        )
        Box(
            modifier = Modifier
                .size(size)
                .background(countColor, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center,
            ) {
                // The stroke is centred on the glyph outline, and the fill drawn next covers its
                // inner half, so only an outer border stays visible.
                Text(
                    text = text2,
                    style = text.copy(
                        drawStyle = Stroke(borderPx, join = StrokeJoin.Round),
                    ),
                    color = borderColor,
                )

                // The fill uses the same style without drawStyle, so it lines up exactly with the
                // stroke pass.
                Text(
                    text = text2,
                    style = text,
                    color = badgeColor,
                )
            }
        }
    }
}
