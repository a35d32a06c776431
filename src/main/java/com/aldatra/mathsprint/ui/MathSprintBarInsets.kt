/*
 * Holds four Compose integer states for the top, bottom, left and right insets, each starting at
 * zero.
 */
package com.aldatra.mathsprint.ui

import androidx.compose.runtime.mutableIntStateOf

class MathSprintBarInsets {
    val top = mutableIntStateOf(0)
    val bottom = mutableIntStateOf(0)
    val left = mutableIntStateOf(0)
    val right = mutableIntStateOf(0)
}
