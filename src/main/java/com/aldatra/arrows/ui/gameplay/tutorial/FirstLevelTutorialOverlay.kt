/*
 * Draws the first-level tutorial. A bold caption sits near the bottom, and its fade and lift come
 * from the caller's alpha and padding. A finger overlay polls the board view's first-level anchor,
 * adds the anchor origin to get window pixels, and draws the finger there at the caller's scale.
 * Taps on the finger go back to the board view.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp

import com.aldatra.arrows.R
import com.aldatra.arrows.ui.gameplay.view.ArrowsBoardView

import kotlinx.coroutines.delay

@Composable
internal fun FirstLevelTutorialText(
    textAlpha: Float,
    yOffset: Dp,
    modifier: Modifier,
) {
    // Bottom padding of yOffset raises the bottom-centered text, so a larger yOffset lifts it
    // higher.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.matching_merged_tutorial_side_padding))
            .padding(bottom = yOffset)
            .graphicsLayer {
                alpha = textAlpha
            },
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Line height equals font size, font padding is off and both ends are trimmed, so no extra
        // space sits above or below the text.
        Text(
            text = stringResource(2132018400),
            color = colorResource(2131101033),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 32.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.Both,
                ),
            ),
        )
    }
}

@Composable
internal fun BoxScope.FirstLevelTutorialFingerOverlay(
    boardView: ArrowsBoardView?,
    anchorOriginWindowPx: Offset,
    tutorialFingerBoxSizePx: Size,
    fingerScale: Float,
    layoutDirection: LayoutDirection,
) {
    // Returning before remember drops the stored offset and the effect, so the finger starts
    // unplaced when shown again.
    if (fingerScale <= 0f) {
        return
    }
    var displayedOffsetWindowPx by remember { mutableStateOf<Offset?>(null) }
    // fingerScale is a key, so each scale change restarts the loop. Inside one run the captured
    // scale is fixed and positive, so the loop runs until it is cancelled.
    LaunchedEffect(boardView, anchorOriginWindowPx, fingerScale) {
        // Keeps following the board anchor every 32 ms while the finger is shown.
        while (fingerScale > 0f) {
            val boardOffsetWindowPx = boardView?.firstLevelTutorialFingerAnchorInViewCoords
                ?.let { (x, y) ->
                    anchorOriginWindowPx + Offset(x, y)
                }
            // This is written on every tick, even when null, so the finger loses its place
            // whenever the anchor disappears.
            displayedOffsetWindowPx = boardOffsetWindowPx
            delay(32)
        }
    }
    TutorialFingerOverlay(
        anchorOffsetPx = displayedOffsetWindowPx,
        tutorialFingerBoxSizePx = tutorialFingerBoxSizePx,
        layoutDirection = layoutDirection,
        scale = fingerScale,
        isPressed = false,
        onTapTutorialStep = { boardView?.onFirstLevelTutorialFingerTap() },
    )
}
