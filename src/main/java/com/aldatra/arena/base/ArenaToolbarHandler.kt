package com.aldatra.arena.base

/**
 * Back button of the arena screens' toolbar.
 */
interface ArenaToolbarHandler {
    fun onBackClicked()
}
