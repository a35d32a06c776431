/*
 * Shows a full-screen dimmed overlay that introduces a newly unlocked booster, with a title, an
 * image, a subtitle and a confirm button. On first composition the whole overlay fades in over 300
 * ms, while the image and subtitle fade in more slowly over 1500 ms. The button and the system
 * back press both go through requestDismiss. It fades the overlay out and only then calls
 * onDismiss. A remembered flag shared by both paths keeps onDismiss from firing more than once.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.aldatra.arrows.R
import com.aldatra.arrows.ui.theme.mainTextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Single-line text that shrinks down to 14sp to fit the available width. */
@Composable
private fun IntroText(
    text: String,
    fontFamily: FontFamily?,
    color: Color
) {
    // The font size ceiling comes from the theme's main text style, and the label steps down from
    // there. Wrapping is off, so if even the minimum size does not fit, the text is clipped rather
    // than ellipsized.
    val style = mainTextStyle(MaterialTheme.typography)
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        autoSize = TextAutoSize.StepBased(minFontSize = 14.sp, maxFontSize = style.fontSize),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Clip,
        softWrap = false,
        maxLines = 1,
        style = style.copy(color = color, fontFamily = fontFamily),
    )
}

/**
 * Must be called inside a Box, because the BoxScope receiver lets the overlay center itself in
 * that parent. The overlay never removes itself: it only calls onDismiss once its fade-out
 * finishes, and the caller does the rest.
 */
@Composable
fun BoxScope.BoosterUnlockIntroOverlay(
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    @DrawableRes imageRes: Int,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scope = rememberCoroutineScope()
    // Drives the alpha of the whole overlay: from 0 to 1 on appearance, then back to 0 on dismiss.
    val appearanceAnimatable = remember { Animatable(0f) }
    // Alpha of the image and subtitle only; their layers sit inside the outer layer, so the
    // effective alpha is this value times the outer one.
    val appearanceAnimatableSubtitle = remember { Animatable(0f) }
    // Set by the first dismiss request and never cleared, so later taps or back presses are
    // ignored.
    val isDismissing = remember { mutableStateOf(false) }

    // Keyed on Unit, so the intro runs once each time the overlay enters composition, not on
    // recomposition. The fast fade runs in a child coroutine so both animations start together;
    // the effect completes after the 1500 ms one.
    LaunchedEffect(Unit) {
        launch {
            appearanceAnimatable.animateTo(1f, animationSpec = tween(300))
        }
        appearanceAnimatableSubtitle.animateTo(1f, animationSpec = tween(1500))
    }
    // Intercepts system back while the overlay is composed, so back starts the same fade-out as
    // the button instead of leaving the screen.
    BackHandler {
        requestDismiss(
            scope = scope,
            isDismissing = isDismissing,
            animatable = appearanceAnimatable,
            onDismiss = onDismiss,
        )
    }

    val backgroundColor = colorResource(R.color.bg_overlay_10)
    val boosterIconSize = dimensionResource(R.dimen.booster_unlock_intro_icon_size)
    val boosterIconTopInset = dimensionResource(R.dimen.booster_unlock_intro_icon_padding_top)
    val boosterIconBottomInset = dimensionResource(R.dimen.booster_unlock_intro_icon_padding_bottom)
    val boosterIconHorizontalInset = dimensionResource(R.dimen.booster_unlock_intro_icon_padding_horizontal)
    // The painter's intrinsic size is read only to derive the image height below, and it may be
    // unspecified.
    val imageSize = painterResource(id = imageRes).intrinsicSize
    val density = LocalDensity.current
    val resources = LocalResources.current
    val lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both,
    )
    val titleVerticalInset = dimensionResource(R.dimen.booster_unlock_intro_title_padding_vertical)
    val subtitleVerticalInset = dimensionResource(R.dimen.booster_unlock_intro_subtitle_padding_vertical)
    val buttonLargeInset = dimensionResource(R.dimen.booster_unlock_intro_button_padding_large)
    val buttonTopInset = dimensionResource(R.dimen.booster_unlock_intro_button_padding_top)
    val buttonBottomInset = dimensionResource(R.dimen.booster_unlock_intro_button_padding_bottom)
    val buttonStrokeWidth = dimensionResource(R.dimen.booster_unlock_intro_button_stroke_width)
    val containerColor = colorResource(R.color.bg_container)
    val strokeColor = colorResource(R.color.container_primary)
    val primaryTextColor = colorResource(R.color.text_primary)
    val secondaryTextColor = colorResource(R.color.text_secondary)
    val contentTextFont = MaterialTheme.typography.bodyLarge.fontFamily
    // getDimension returns pixels, so the value is converted to sp through the current density and
    // font scale before being used as a text line height.
    val titleLineHeight = with(density) {
        resources.getDimension(R.dimen.booster_unlock_intro_title_line_height).toSp()
    }
    val subtitleLineHeight = with(density) {
        resources.getDimension(R.dimen.booster_unlock_intro_subtitle_line_height).toSp()
    }
    val bigTextSizeSp = 38.sp
    // Font padding is off and the line height is trimmed at top and bottom, so the vertical
    // spacing around the title comes only from the dimension insets.
    val introTextStyle = TextStyle(
        fontSize = bigTextSizeSp,
        fontWeight = FontWeight.Normal,
        fontFamily = contentTextFont,
        lineHeight = titleLineHeight,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = lineHeightStyle,
    )
    val textSizeSp = 22.sp
    val sizeTextStyle = TextStyle(
        fontSize = textSizeSp,
        fontWeight = FontWeight.Normal,
        fontFamily = contentTextFont,
        lineHeight = subtitleLineHeight,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = lineHeightStyle,
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .align(Alignment.Center)
            .graphicsLayer {
                // Alpha is read inside the layer block, so animation frames update only the draw
                // phase without recomposing. Because graphicsLayer comes before background, the
                // dim backdrop fades too.
                alpha = appearanceAnimatable.value
            }
            .background(backgroundColor, RectangleShape)
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = boosterIconTopInset, bottom = boosterIconBottomInset)
            ) {
                // Keep the image's own aspect ratio when its size is known
                val iconHeight = if (imageSize.isSpecified && imageSize.width > 0f) {
                    // Scales the height by the image's aspect ratio. For example, a 100dp icon
                    // size with a 200×300 px image gives 100 × 1.5 = 150dp tall.
                    boosterIconSize * (imageSize.height / imageSize.width)
                } else {
                    // Falls back to a square box when the size is unknown or the width is zero,
                    // which also avoids dividing by zero.
                    boosterIconSize
                }
                // Reserves room for two subtitle lines, so the button stays in place whether the
                // subtitle takes one line or two. For example, a 28sp line height at font scale 1
                // gives 56dp. Because heightIn comes before padding, this minimum includes the
                // vertical padding.
                val subtitleMinHeight = with(density) { subtitleLineHeight.toDp() } * 2

                Text(
                    text = stringResource(titleRes),
                    color = primaryTextColor,
                    style = introTextStyle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = boosterIconHorizontalInset),
                )

                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = titleVerticalInset)
                        .size(width = boosterIconSize, height = iconHeight)
                        .graphicsLayer {
                            // The image shares the slow 1500 ms fade with the subtitle.
                            alpha = appearanceAnimatableSubtitle.value
                        },
                )

                Text(
                    text = stringResource(subtitleRes),
                    color = primaryTextColor,
                    style = sizeTextStyle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .heightIn(min = subtitleMinHeight)
                        .padding(horizontal = boosterIconHorizontalInset, vertical = subtitleVerticalInset)
                        .graphicsLayer {
                            alpha = appearanceAnimatableSubtitle.value
                        },
                )

                Button(
                    modifier = Modifier
                        .padding(horizontal = buttonLargeInset)
                        .padding(top = buttonTopInset, bottom = buttonBottomInset),
                    colors = ButtonDefaults.buttonColors(containerColor = containerColor),
                    border = BorderStroke(buttonStrokeWidth, strokeColor),
                    onClick = {
                        requestDismiss(
                            scope = scope,
                            isDismissing = isDismissing,
                            animatable = appearanceAnimatable,
                            onDismiss = onDismiss
                        )
                    },
                ) {
                    // The label goes through IntroText, so a long translation shrinks onto one
                    // line instead of wrapping and growing the button.
                    IntroText(
                        text = stringResource(R.string.button_got_it),
                        fontFamily = contentTextFont,
                        color = secondaryTextColor
                    )
                }
            }
        }
    }
}

/**
 * Used by both the button and the back handler. It runs on the composition's scope, so if the
 * overlay leaves composition before the 250 ms fade ends, the coroutine is cancelled and onDismiss
 * is not called.
 */
private fun requestDismiss(
    scope: CoroutineScope,
    isDismissing: MutableState<Boolean>,
    animatable: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit
) {
    // Without this guard, a second request during the fade-out would restart the animation and
    // call onDismiss twice.
    if (isDismissing.value) return
    isDismissing.value = true

    scope.launch {
        // Starting this animation cancels any fade-in still running on the same Animatable, so
        // dismissing mid-appearance fades out from the current alpha.
        animatable.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 250)
        )

        // Reached only after the fade-out completes, since animateTo suspends until it ends.
        onDismiss()
    }
}
