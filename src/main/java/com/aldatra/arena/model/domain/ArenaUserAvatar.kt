package com.aldatra.arena.model.domain

/**
 * Not parcelable, unlike the other models; availableFromLevel gates which users may pick it.
 */
internal data class ArenaUserAvatar(
    val id: String,
    val availableFromLevel: Int,
    val resId: Int
)
