package com.aldatra.arena.ui.avatar.adapter

/**
 * Has no members; the adapter takes ArenaAvatarsViewModel directly rather than this type.
 */
internal interface ArenaAvatarClickListener
