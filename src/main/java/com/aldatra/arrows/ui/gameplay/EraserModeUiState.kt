/*
 * Holds the eraser mode's active flag and its tutorial-finger flag. Both default to false.
 */
package com.aldatra.arrows.ui.gameplay

data class EraserModeUiState(
    val isActive: Boolean = false,
    val showTutorialFinger: Boolean = false
)
