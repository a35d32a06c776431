/*
 * Parcelable experience band for one arena level, bounded by minXp and maxXp.
 */
package com.aldatra.arena.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArenaLevel(
    val level: Int,
    val minXp: Int,
    val maxXp: Int
) : Parcelable
