/*
 * Runs a view model's navigation commands against the fragment's NavController. To navigates only
 * through an action the current destination declares, and Back pops the back stack, finishing the
 * activity when nothing is left.
 */
package com.aldatra.arena.base

import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.observeEvent

/**
 * Uses viewLifecycleOwner, so this must be called while the fragment has a view, for example from
 * onViewCreated.
 */
fun observeNavigation(
    fragment: BaseArenaFragment,
    navigationCommands: MutableLiveData<Event<ArenaNavigationCommand>>
) {
    navigationCommands.observeEvent(fragment.viewLifecycleOwner) { command ->
        when (command) {
            is ArenaNavigationCommand.To -> {
                val navController = fragment.findNavController()
                val directions = command.directions
                // Without this check, navigate throws IllegalArgumentException for an action the
                // current destination does not know, as happens when a command arrives after
                // navigation has already moved on.
                val graph = navController.currentDestination
                // Navigate only when the current destination knows this action
                if (graph != null && graph.getAction(directions.actionId) != null) {
                    navController.navigate(directions)
                }
            }
            is ArenaNavigationCommand.Back -> {
                // Nothing left to pop: close the hosting activity
                if (!fragment.findNavController().popBackStack()) {
                    fragment.requireActivity().finish()
                }
            }
        }
    }
}
