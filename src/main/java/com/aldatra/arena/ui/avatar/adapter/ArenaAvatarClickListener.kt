package com.aldatra.arena.ui.avatar.adapter

/**
 * Click on one avatar of the list.
 */
interface ArenaAvatarClickListener {
    fun onAvatarClicked(avatar: ArenaAvatarAdapterModel)
}
