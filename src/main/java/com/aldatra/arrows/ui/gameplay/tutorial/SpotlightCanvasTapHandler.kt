/*
 * Detects taps but does nothing with them, so taps that reach it produce no action.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object SpotlightCanvasTapHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = {})
    }
}
