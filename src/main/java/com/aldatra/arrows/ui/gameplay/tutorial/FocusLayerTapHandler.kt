/*
 * Sends taps to onClick only while focusProgress is positive. At zero or below, invoke returns at
 * once and no taps are detected.
 */
package com.aldatra.arrows.ui.gameplay.tutorial

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class FocusLayerTapHandler(
    private val focusProgress: Float,
    private val onClick: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        if (!(focusProgress <= 0f)) {
            detectTapGestures(onTap = { onClick() })
        }
    }
}
