/*
 * Plain, non-parcelable avatar option keyed by avatarId, with its resource and availability level.
 */
package com.aldatra.arena.model.domain

data class ArenaUserAvatar(
    val avatarId: String,
    val availableFromLevel: Int,
    val resId: Int
)
