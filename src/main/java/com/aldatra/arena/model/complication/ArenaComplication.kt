/*
 * Parcelable difficulty settings for one mini-game: a start level and whether it is the
 * multiplication table game.
 */
package com.aldatra.arena.model.complication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArenaComplication(
    val startLevel: Int,
    val isMultiplicationGame: Boolean
): Parcelable
