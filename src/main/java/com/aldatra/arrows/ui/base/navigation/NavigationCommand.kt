/*
 * Sealed set of navigation requests: go to directions, go back, pop the back stack to a
 * destination (optionally inclusive), or go home; handleNavigationCommand carries one out for a
 * fragment.
 */
package com.aldatra.arrows.ui.base.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

sealed class NavigationCommand {
    data class To(val directions: NavDirections) : NavigationCommand()
    data object Back : NavigationCommand()
    data class PopTo(
        @IdRes val destinationId: Int = 0,
        val inclusive: Boolean = false
    ) : NavigationCommand()

    data object NavigateToHome: NavigationCommand()
}

/** Carries out [command] on this fragment's NavController; going home closes the host activity. */
fun Fragment.handleNavigationCommand(command: NavigationCommand) {
    val navController = findNavController()
    when (command) {
        is NavigationCommand.To -> navController.navigate(command.directions)
        NavigationCommand.Back -> navController.popBackStack()
        is NavigationCommand.PopTo -> navController.popBackStack(command.destinationId, command.inclusive)
        NavigationCommand.NavigateToHome -> requireActivity().finish()
    }
}
