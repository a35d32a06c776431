/*
 * Places the eraser tutorial finger over the board at the anchor point the board view reports in
 * its own coordinates, moved into window pixels by adding the anchor origin. A remembered nullable
 * offset holds the result. The effect fills it in, and TutorialFingerOverlay draws the finger
 * there at unit scale and unpressed.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.LayoutDirection

import com.aldatra.arrows.ui.gameplay.view.ArrowsBoardView

@Composable
internal fun BoxScope.EraserTutorialFingerOverlay(
    boardView: ArrowsBoardView?,
    anchorOriginWindowPx: Offset,
    tutorialFingerBoxSizePx: Size,
    layoutDirection: LayoutDirection,
) {
    var displayedOffsetWindowPx by remember {
        mutableStateOf<Offset?>(null)
    }
    LaunchedEffect(
        boardView,
        anchorOriginWindowPx,
        layoutDirection,
    ) {
        // The finger position is resolved only once; later runs keep the first anchor.
        if (displayedOffsetWindowPx == null) {
            // Both the view and its eraser anchor must be non-null. Otherwise the offset stays
            // null, and a later run of the effect (new board, origin or direction) tries again.
            displayedOffsetWindowPx = boardView?.let { view ->
                view.eraserTutorialFingerAnchorInViewCoords?.let { (x, y) ->
                    // In RTL the anchor is shifted left by the board's RTL offset.
                    val rtlShiftPx = if (layoutDirection == LayoutDirection.Rtl) -view.fingerRtlShiftPx() else 0f
                    // Example: origin (100, 200) and anchor (40, 60) in LTR give (140, 260).
                    anchorOriginWindowPx + Offset(x + rtlShiftPx, y)
                }
            }
        }
    }
    TutorialFingerOverlay(
        anchorOffsetPx = displayedOffsetWindowPx,
        tutorialFingerBoxSizePx = tutorialFingerBoxSizePx,
        layoutDirection = layoutDirection,
        scale = 1f,
        isPressed = false,
    )
}
