/*
 * Holds the user's current and next level, a progress percentage and an all-levels-completed flag
 * as one Parcelable value for a profile screen.
 */
package com.aldatra.arena.model.screen

import android.os.Parcelable
import com.aldatra.arena.model.domain.ArenaLevel
import com.aldatra.arena.model.domain.ArenaUser
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArenaProfileScreenModel(
    val curLevel: ArenaLevel,
    val nextLevel: ArenaLevel,
    val user: ArenaUser,
    val progressPercent: Int,
    val allLevelsCompleted: Boolean
) : Parcelable
