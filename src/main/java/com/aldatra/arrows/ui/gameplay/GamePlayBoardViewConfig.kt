/*
 * Settings applied once when a board view is built; any changed field produces a new view.
 */
package com.aldatra.arrows.ui.gameplay

data class GamePlayBoardViewConfig(
    val animSpeedPxPerSec: Int,
    val isArrowsAlternativeLogicEnabled: Boolean = false,
    val isCollisionDefaultLogicEnabled: Boolean,
)
