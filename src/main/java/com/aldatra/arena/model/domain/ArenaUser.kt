/*
 * Parcelable arena player stats: experience, game counts, name, avatar, level.
 */
package com.aldatra.arena.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArenaUser(
    val experience: Int,
    val gamesQuantity: Int,
    val winsQuantity: Int,
    val drawsQuantity: Int,
    val lossesQuantity: Int,
    val name: String,
    val avatarResId: Int?,
    val level: Int
) : Parcelable {

    /**
     * Empty, but allows extension functions declared on ArenaUser.Companion.
     */
    companion object
}
