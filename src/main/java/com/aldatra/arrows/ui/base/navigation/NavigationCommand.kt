/*
 * Sealed set of navigation requests: go to directions, go back, pop the back stack to a
 * destination (optionally inclusive), or go home.
 */
package com.aldatra.arrows.ui.base.navigation

import androidx.annotation.IdRes
import androidx.navigation.NavDirections

sealed class NavigationCommand {
    data class To(val directions: NavDirections) : NavigationCommand()
    data object Back : NavigationCommand()
    data class PopTo(
        @IdRes val destinationId: Int = 0,
        val inclusive: Boolean = false
    ) : NavigationCommand()

    data object NavigateToHome: NavigationCommand()
}
