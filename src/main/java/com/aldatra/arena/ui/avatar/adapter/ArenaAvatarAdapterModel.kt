package com.aldatra.arena.ui.avatar.adapter

import androidx.annotation.DrawableRes

/**
 * Equality over all five fields is what the adapter's Diff uses to match and compare items.
 */
data class ArenaAvatarAdapterModel(
    val id: String,
    @DrawableRes val imageResId: Int,
    val levelFrom: Int,
    val isSelected: Boolean,
    val isAvailable: Boolean
)
