/*
 * Renders the gameplay header: a strip painted with a background drawable, holding the level label
 * on the left, a lives or attempts indicator in the middle, and two icon buttons on the right.
 * HeaderBar reads every size from dimension resources as dp floats, sits below topOffset plus the
 * header height, and can slide vertically via startOffset. It hands the label to LevelLabel, the
 * middle indicator to LevelStars and each action to PressableIconButton, which shrinks its icon
 * while pressed. Each tap plays the system click effect before calling the caller's callback.
 */
package com.aldatra.arrows.ui.gameplay

import android.content.Context
import android.media.AudioManager
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aldatra.arrows.R

@Composable
fun HeaderBar(
    state: GamePlayUiState,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    topOffset: Float,
    modifier: Modifier,
    startOffset: Float = 0f
) {
    val buttonHeight = dimensionResource(R.dimen.game_play_play_button_size).value
    val headerHeight = dimensionResource(R.dimen.game_play_header_height).value
    val topPadding = dimensionResource(R.dimen.game_play_top_bar_padding).value
    val levelLabelPadding = dimensionResource(R.dimen.game_play_level_label_start_padding).value
    val levelIconsPadding = dimensionResource(R.dimen.game_play_level_icons_end_padding).value
    val levelIconSize = dimensionResource(R.dimen.game_play_level_icon_size).value
    val levelsIconsSpace = dimensionResource(R.dimen.game_play_level_icons_space).value
    val levelIconHeight = dimensionResource(R.dimen.game_play_level_icon_height).value
    // Full travel distance for the slide below, in dp: the header height plus the button strip
    // height.
    val currentHeaderHeight = headerHeight + buttonHeight
    val context = LocalContext.current
    val density = LocalDensity.current
    // Only the light theme tints the background; in dark theme the null skips setTint, so the
    // drawable keeps its own colors.
    val tintColor = if (!isSystemInDarkTheme()) {
        Color(colorResource(R.color.bg_free_play_header).value)
    } else {
        null
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .graphicsLayer {
                // graphicsLayer translation is in pixels, so the dp product is multiplied by
                // density; e.g. startOffset -1, a 104 dp total and density 2 shift the bar up 208
                // px, while 0 leaves it in place, and layout space is not affected.
                translationY = startOffset * currentHeaderHeight * density.density
            }
            .padding(top = (topOffset + headerHeight).dp)
            .padding(horizontal = topPadding.dp)
    ) {
        val tintArgb = tintColor?.toArgb()
        // Keyed on context, drawable id and tint, so the drawable is only reloaded and retinted
        // when one of these changes, not on every recomposition.
        val headerBgDrawable =
            remember(context, R.drawable.bg_header, tintArgb) {
                // mutate gives this instance its own state so setTint does not recolor other users
                // of the same drawable resource; requireNotNull throws if the resource cannot be
                // loaded.
                requireNotNull(context.getDrawable(R.drawable.bg_header)).mutate().apply {
                    if (tintArgb != null) setTint(tintArgb)
                }
            }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(buttonHeight.dp)
                .drawBehind {
                    // Bounds are reset on every draw, so the drawable always stretches to the
                    // strip's current size even after a resize.
                    headerBgDrawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                    headerBgDrawable.draw(drawContext.canvas.nativeCanvas)
                }
        )
        {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // This box and the right-hand one both take weight 1f, splitting the leftover
                // width equally so the indicator stays centered between them.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .padding(start = levelLabelPadding.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    LevelLabel(state.levelNumber, modifier = Modifier.fillMaxWidth())
                }
                Box(
                    modifier = Modifier
                        .padding(horizontal = levelLabelPadding.dp),
                    contentAlignment = Alignment.Center
                ) {
                    LevelStars(state)
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .padding(end = levelIconsPadding.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The outer size is width levelsIconsSpace by height levelIconHeight; the
                        // click sound is skipped if the audio service is not an AudioManager.
                        PressableIconButton(
                            iconRes = R.drawable.ic_eraser,
                            height = levelIconHeight,
                            width = levelsIconsSpace,
                            onClick = {
                                (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
                                    ?.playSoundEffect(AudioManager.FX_KEY_CLICK)
                                onRightClick()
                            }
                        )
                        // The gap between the two buttons uses the icon size dimension as its
                        // width.
                        Spacer(modifier = Modifier.width(levelIconSize.dp))
                        PressableIconButton(
                            iconRes = R.drawable.ic_shuffle,
                            height = levelIconHeight,
                            width = levelsIconsSpace,
                            onClick = {
                                (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
                                    ?.playSoundEffect(AudioManager.FX_KEY_CLICK)
                                onLeftClick()
                            }
                        )
                    }
                }
            }

        }
    }
}

@Composable
fun LevelStars(state: GamePlayUiState, modifier: Modifier = Modifier) {
    Box {
        // Alternative logic shows a numeric attempts count instead of hearts.
        if (state.isAlternativeLogic) {
            // Low counts are highlighted: 3 or fewer attempts use the resource color, so 3 is
            // highlighted while 4 uses onSurface.
            val color = if (state.attemptsRemaining <= 3)
                colorResource(R.color.bg_crypto_vault_galaxy_ai_icon_color)
            else
                MaterialTheme.colorScheme.onSurface
            Text(
                text = "${state.attemptsRemaining}",
                color = color,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold
            )
        } else {
            Row(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // One heart per entry, filled for true; listOf(true, true, false) shows two filled
                // and one empty, and an empty list shows nothing.
                state.lifeItems.forEach {
                    val icon = if (it) R.drawable.ic_heart_fill else R.drawable.ic_heart_empty
                    Image(painter = painterResource(icon), contentDescription = null)
                }
            }
        }
    }
}

@Composable
fun PressableIconButton(
    @DrawableRes iconRes: Int,
    height: Float,
    width: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the press state survives recomposition; the clickable below reports presses
    // into it.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The shrink is the only press feedback because the clickable's indication is null, so no
    // ripple is drawn.
    val scale = if (isPressed) 0.88f else 1f

    Box(
        modifier = Modifier
            .size(width = width.dp, height = height.dp),
        contentAlignment = Alignment.Center
    ) {
        // The tappable area is a square of the given height, centered in the outer width-by-height
        // box.
        Box(
            modifier = Modifier
                .size(height.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(width.dp)
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                    },
                colorFilter = ColorFilter.tint(
                    MaterialTheme.colorScheme.onSurface
                )
            )
        }
    }
}

@Composable
fun LevelLabel(
    levelNumber: Int,
    modifier: Modifier = Modifier
) {
    val baseStyle = MaterialTheme.typography.headlineMedium.copy(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
    )
    // The level number is formatted into the string resource's placeholder.
    val text = stringResource(R.string.game_play_level_label, levelNumber)
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        style = baseStyle,
        maxLines = 1,
        autoSize = TextAutoSize.StepBased(
            minFontSize = 12.sp,
            maxFontSize = baseStyle.fontSize
        )
    )
}
