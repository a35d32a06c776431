/*
 * Hosts an ArrowsBoardView inside Compose. In previews it only paints the theme background.
 * Otherwise it builds the view once per config, applies the animation speed and logic flags, and
 * attaches the event callback. It then pushes the board dimensions to that same view on
 * recomposition through AndroidView's update block.
 */
package com.aldatra.arrows.ui.gameplay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView

import com.aldatra.arrows.ui.gameplay.view.ArrowsBoardView

@Composable
fun GamePlayBoard(
    config: GamePlayBoardViewConfig,
    columns: Int,
    rows: Int,
    onEvent: (GamePlayBoardViewEvents) -> Unit,
    modifier: Modifier,
) {
    // Preview rendering never creates the Android view and only fills the area with the background
    // colour.
    if (LocalInspectionMode.current) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background, RectangleShape),
        )
        return
    }

    val context = LocalContext.current
    // The board view is recreated whenever the config changes
    val view = remember(config) {
        ArrowsBoardView(context).apply {
            setAnimSpeedPxPerSec(config.animSpeedPxPerSec)
            setArrowsAlternativeLogicEnabled(config.isArrowsAlternativeLogicEnabled)
            setCollisionDefaultLogicEnabled(config.isCollisionDefaultLogicEnabled)
        }
    }

    // Keyed on the view, so the listener is set once for each created view; a different onEvent
    // passed later reaches the view only after the config changes and a new view is built.
    DisposableEffect(view) {
        view.setOnEventListener(onEvent)
        onDispose { }
    }

    // factory returns the remembered instance, and update runs again when columns or rows change,
    // so resizing reuses the existing view instead of recreating it.
    key(view) {
        AndroidView(
            factory = { view },
            modifier = modifier.fillMaxSize(),
            update = { boardView -> boardView.setBoardSize(columns, rows) },
        )
    }
}
