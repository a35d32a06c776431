/*
 * Holds the four points of a cubic Bezier curve: start, two controls and end.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import androidx.compose.ui.geometry.Offset

internal data class ChaoticCoinBezierPath(
    val start: Offset,
    val control1: Offset,
    val control2: Offset,
    val end: Offset
)
