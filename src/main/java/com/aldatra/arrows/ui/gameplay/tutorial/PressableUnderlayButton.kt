/*
 * A button drawn as a face over a darker underlay that shows below it by pressedOffset; while
 * pressed the face moves down onto the underlay. A click optionally gives haptic feedback before
 * onClick runs.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws two rounded boxes of the same size: the underlay in strokeColor, always pressedOffset
 * lower, and the clickable face in fillColor on top, which drops by pressedOffset while pressed so
 * it covers the underlay exactly.
 */
@Composable
fun PressableUnderlayButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    fillColor: Color,
    strokeColor: Color,
    height: Dp,
    pressedOffset: Dp,
    cornerRadius: Dp,
    bottomOffset: Dp = 0.dp,
    enableHapticFeedback: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
) {
    // One remembered interaction source links the click to the pressed state read below; a new
    // source on each recomposition would lose a press in progress.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val haptics = LocalHapticFeedback.current
    val shape = RoundedCornerShape(cornerRadius)
    // The outer box is height + pressedOffset tall so the shifted underlay fits, for example 52 +
    // 4 = 56 dp, and bottomOffset padding comes out of that height rather than adding to it.
    Box(modifier = modifier.height(height + pressedOffset).padding(bottom = bottomOffset)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .offset(y = pressedOffset)
                .background(strokeColor, shape),
        )
        // Declared last, the face draws over the underlay; its offset moves only where it draws,
        // not the space it takes, and with no indication the downward move is the only visual
        // press feedback.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .offset(y = if (isPressed) pressedOffset else 0.dp)
                .background(fillColor, shape)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Haptic feedback fires before onClick and only when enableHapticFeedback is
                    // true, which is off by default.
                    if (enableHapticFeedback) haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                    onClick()
                },
            contentAlignment = Alignment.Center,
            content = content,
        )
    }
}
