package com.aldatra.arena.ui.avatar.adapter

import androidx.annotation.DrawableRes

/**
 * The adapter's Diff matches items by id and compares their contents by equality over all five
 * fields.
 */
data class ArenaAvatarAdapterModel(
    val id: String,
    @DrawableRes val imageResId: Int,
    val levelFrom: Int,
    val isSelected: Boolean,
    val isAvailable: Boolean
)
