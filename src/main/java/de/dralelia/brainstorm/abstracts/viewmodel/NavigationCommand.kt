/*
 * Closed set of navigation requests: either go to the given NavDirections or go back, which lets a
 * when over it be exhaustive.
 */
package de.dralelia.brainstorm.abstracts.viewmodel

import androidx.navigation.NavDirections

sealed class NavigationCommand {

    data class To(val directions: NavDirections) : NavigationCommand()

    object Back : NavigationCommand()

}
