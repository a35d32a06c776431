/*
 * The win-level screen's content: the coin counter at the top, the level title, the earned-coins
 * reward whose centre is where the coin flight starts, and the buttons (x2 while offered, next
 * level, home), which fade in through buttonsAlpha. The counter reports where it sits so the coins
 * can fly to it.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.aldatra.arrows.R
import com.aldatra.arrows.audio.ArrowsVibrationSettings
import com.aldatra.arrows.ui.gameplay.tutorial.PressableUnderlayButton

/**
 * Lays its parts out top to bottom inside the caller's column: top padding, coin counter, title,
 * reward, a weighted spacer, the buttons, then bottom padding. The counter's centre goes into
 * positionState and the reward's centre into both coinPositionState and iconPositionState. Whoever
 * animates the coins reads the flight's start and end points from those states once layout has
 * run.
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER")
@Composable
fun ColumnScope.WinLevelContent(
    playAreaBottomPadding: Dp,
    playAreaTopPadding: Dp,
    toolbarCoinsOnScreen: Int,
    toolbarCoinsUpdater: (Int) -> Unit,
    positionState: MutableState<Offset>,
    levelNumber: Int,
    context: Context,
    toolbarCoinsAnimationFinished: () -> Unit,
    coinsEarned: Int,
    earnedColor: Color,
    primaryButtonHeight: Dp,
    totalCoinsFontColor: Color,
    iconPositionState: MutableState<Offset>,
    flyRequestedCoins: Int,
    steamRequestedCoins: Int,
    coinPositionState: MutableState<Offset>,
    pendingCoins: Int,
    toolbarCoins: Int,
    fontFamily: FontFamily?,
    buttonsAlpha: Float,
    coinsHeroWidthFraction: Float,
    won: Boolean,
    onNextLevel: () -> Unit,
    btnNextBg: Color,
    nextButtonBg: Color,
    horizontalSpacerTop: Dp,
    horizontalSpacer: Dp,
    coinsHeroMaxHeight: Dp,
    showButtons: Boolean,
    onHome: () -> Unit,
    btnHomeBg: Color,
    homeButtonBg: Color,
    x2InProgress: Boolean,
    x2Visible: Boolean,
    onX2Click: () -> Unit,
) {
    Spacer(Modifier.height(playAreaTopPadding))
    // The counter shows toolbarCoinsOnScreen rather than toolbarCoins and sits at the right edge
    // with 16 dp of margin. Each time it reports its bounds, their centre overwrites
    // positionState, so the flight target follows the counter if it moves.
    WinLevelCoinToolbar(
        coins = toolbarCoinsOnScreen,
        enabled = true,
        onPositioned = { bounds -> positionState.value = bounds.center },
        modifier = Modifier.align(Alignment.End).padding(end = 16.dp),
    )
    Spacer(Modifier.height(horizontalSpacerTop))
    // levelNumber is passed as the format argument of the title resource.
    WinLevelText(text = stringResource(R.string.arrows_win_level_title, levelNumber))
    Spacer(Modifier.height(horizontalSpacer))
    // The reward is capped at coinsHeroMaxHeight. Its centre is written to two states at once, so
    // both readers start from the same point. The full bounds are not needed, so onPositioned does
    // nothing.
    CoinsReward(
        coins = coinsEarned,
        modifier = Modifier.heightIn(max = coinsHeroMaxHeight),
        onCenterPositioned = { center ->
            coinPositionState.value = center
            iconPositionState.value = center
        },
        onPositioned = {},
    )
    // The weight takes all the height the other children leave over, which pushes the buttons down
    // to just above the bottom padding. When the content already fills the column, the spacer gets
    // no height.
    Spacer(Modifier.weight(1f))
    // With showButtons false the buttons are not composed at all, so they take no space and no
    // taps. buttonsAlpha only changes how they are drawn once shown, so they still respond to taps
    // while faded out.
    if (showButtons) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).alpha(buttonsAlpha),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (x2Visible) {
                // The x2 button reuses the next-level colours. Taps are dropped while x2InProgress
                // is true, so a second tap during a running x2 does not call onX2Click again. The
                // button stays visible and pressable meanwhile.
                WinLevelButton(stringResource(R.string.arrows_win_level_x2), primaryButtonHeight, btnNextBg, nextButtonBg) {
                    if (!x2InProgress) onX2Click()
                }
            }
            WinLevelButton(stringResource(R.string.arrows_win_level_next), primaryButtonHeight, btnNextBg, nextButtonBg, onNextLevel)
            WinLevelButton(stringResource(R.string.arrows_win_level_home), primaryButtonHeight, btnHomeBg, homeButtonBg, onHome)
        }
    }
    Spacer(Modifier.height(playAreaBottomPadding))
}

/**
 * Every win button fills the row width and uses the given fill and stroke colours, a 4 dp pressed
 * offset and 16 dp corners.
 */
@Composable
private fun WinLevelButton(text: String, height: Dp, fill: Color, stroke: Color, onClick: () -> Unit) {
    PressableUnderlayButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        fillColor = fill,
        strokeColor = stroke,
        height = height,
        pressedOffset = 4.dp,
        cornerRadius = 16.dp,
    ) {
        Text(text = text, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * A short tick for each landed share of coins, unless vibration is switched off in the settings.
 */
fun performCoinLandingHaptics(context: Context) {
    if (!ArrowsVibrationSettings.enabled) return
    // as? turns a missing or non-Vibrator service into null, and the function then returns without
    // vibrating.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    // A single 20 ms pulse at the device's default strength.
    vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE))
}
