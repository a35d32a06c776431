/*
 * Lays out the bottom gameplay area as a top-aligned column. It holds a fixed-height row of
 * hammer, hint and shuffle controls, then an optional banner ad container, then an empty spacer
 * whose height the caller picks. Counts, click handlers, per-button modifiers, the shared booster
 * state and the enabled flag are passed unchanged to GamePlayBoosterZoneContent. Banner events go
 * out through onBannerEvent. Both the enabled flag and the banner toggle default to true.
 */
package com.aldatra.arrows.ui.gameplay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

import com.aldatra.arrows.R

@Composable
fun GamePlayBoosterZone(
    hammerCount: Int,
    hintCount: Int,
    shuffleCount: Int,
    onHammerClick: () -> Unit,
    onHintClick: () -> Unit,
    onShuffleClick: () -> Unit,
    bannerHeight: Dp,
    onBannerEvent: (GamePlayBoardEvents) -> Unit,
    spacerHeight: Dp,
    modifier: Modifier,
    state: GamePlayBoostersUiState,
    isBoostersEnabled: Boolean = true,
    showBanner: Boolean = true,
    hammerModifier: Modifier = Modifier,
    hintModifier: Modifier = Modifier,
    shuffleModifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The row height comes from a dimension resource, and clip is turned off on the layer so
        // children can draw past the box's edges instead of being cut off.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.gameBooster_control_height))
                .graphicsLayer { clip = false },
            contentAlignment = Alignment.Center,
        ) {
            // Forces left-to-right so the three controls keep the same order in right-to-left
            // locales.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                GamePlayBoosterZoneContent(
                    hammerCount = hammerCount,
                    onHammerClick = onHammerClick,
                    state = state,
                    isBoostersEnabled = isBoostersEnabled,
                    hammerModifier = hammerModifier,
                    hintCount = hintCount,
                    onHintClick = onHintClick,
                    hintModifier = hintModifier,
                    shuffleCount = shuffleCount,
                    onShuffleClick = onShuffleClick,
                    shuffleModifier = shuffleModifier,
                )
            }
        }

        // When the banner is hidden it takes no space, so the spacer follows the controls
        // directly.
        if (showBanner) {
            GamePlayBannerAdContainer(
                bannerHeight = bannerHeight,
                onAdLoadStateChanged = { onBannerEvent(GamePlayBoardEvents.BannerLoadStateChanged(it)) },
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // An empty box that only reserves spacerHeight at the bottom of the column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(spacerHeight),
        )
    }
}
