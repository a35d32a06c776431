/*
 * The boosters a player can spend on the board and be granted by the add-booster dialog.
 */
package com.aldatra.arrows.ui.gameplay

enum class BoosterType { HINT, REMOVE, MAGIC }
