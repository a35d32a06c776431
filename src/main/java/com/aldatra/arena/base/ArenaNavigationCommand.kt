/*
 * Models navigation requests: go to the given NavDirections, or go back.
 */
package com.aldatra.arena.base

import androidx.navigation.NavDirections

sealed class ArenaNavigationCommand {
    data class To(val directions: NavDirections) : ArenaNavigationCommand()
    object Back : ArenaNavigationCommand()
}
