package com.aldatra.arrows.ui.gameplay.tutorial

import androidx.compose.ui.graphics.TransformOrigin

// Position, rotation and scale of the tutorial finger.
internal data class FingerPlacement(
    val topX: Float,
    val topY: Float,
    val rotationZ: Float,
    val transformOrigin: TransformOrigin,
    val scaleX: Float = 1f,
)
