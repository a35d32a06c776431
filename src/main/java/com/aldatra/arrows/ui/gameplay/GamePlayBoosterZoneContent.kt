/*
 * The row of the three booster buttons (remove, hint, magic) spaced evenly. A button with no
 * boosters left shows its inactive art and a "+" badge, and a tap on it still reaches its click
 * handler (which then offers more); a booster that cannot act now is shown inactive.
 */
package com.aldatra.arrows.ui.gameplay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.aldatra.arrows.R

@Composable
fun GamePlayBoosterZoneContent(
    hammerCount: Int,
    onHammerClick: () -> Unit,
    state: GamePlayBoostersUiState,
    isBoostersEnabled: Boolean,
    hammerModifier: Modifier,
    hintCount: Int,
    onHintClick: () -> Unit,
    hintModifier: Modifier,
    shuffleCount: Int,
    onShuffleClick: () -> Unit,
    shuffleModifier: Modifier,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BoosterButton(
            activeIconRes = R.drawable.ic_eraser,
            inactiveIconRes = R.drawable.ic_eraser,
            labelRes = R.string.booster_eraser_tooltip,
            badgeRes = hammerCount,
            boosterCount = hammerCount,
            onClick = onHammerClick,
            enabled = hammerCount > 0,
            active = isBoostersEnabled && state.isRemoveActive,
            layoutModifier = hammerModifier,
        )
        BoosterButton(
            activeIconRes = R.drawable.ic_magnet,
            inactiveIconRes = R.drawable.ic_magnet,
            labelRes = R.string.booster_wayfinder_tooltip,
            badgeRes = hintCount,
            boosterCount = hintCount,
            onClick = onHintClick,
            enabled = hintCount > 0,
            active = isBoostersEnabled && state.isHintActive,
            layoutModifier = hintModifier,
        )
        BoosterButton(
            activeIconRes = R.drawable.ic_shuffle,
            inactiveIconRes = R.drawable.ic_shuffle,
            labelRes = R.string.text_game_play_booster_magic_intro,
            badgeRes = shuffleCount,
            boosterCount = shuffleCount,
            onClick = onShuffleClick,
            enabled = shuffleCount > 0,
            active = isBoostersEnabled && state.isMagicActive,
            layoutModifier = shuffleModifier,
        )
    }
}
