/*
 * Which booster buttons can be used now: a button whose booster is not yet unlocked or cannot act
 * on the board is shown inactive.
 */
package com.aldatra.arrows.ui.gameplay

data class GamePlayBoostersUiState(
    val isHintActive: Boolean = true,
    val isRemoveActive: Boolean = true,
    val isMagicActive: Boolean = true,
)
