/*
 * Connects a fragment's view lifecycle to a stream of one-shot navigation commands. Each
 * unconsumed To command navigates by its directions, and each Back command pops the back stack.
 */
@file:JvmName("BaseFragmentKt")

package de.dralelia.brainstorm.abstracts.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.aldatra.utils.Event
import de.dralelia.brainstorm.abstracts.viewmodel.NavigationCommand

fun Fragment.observeNavigation(
    navigationCommands: MutableLiveData<Event<NavigationCommand>>
) {
    // This is bound to viewLifecycleOwner, so it must be called after the view is created, and it
    // stops observing when the view is destroyed.
    navigationCommands.observe(viewLifecycleOwner, Observer { event ->
        event?.consume()?.let {
            when(it) {
                is NavigationCommand.To -> {
                    val navController = findNavController()
                    val directions = it.directions
                    // navigate only when the current destination knows the action
                    if (navController.currentDestination?.getAction(directions.actionId) != null) {
                        navController.navigate(directions)
                    }
                }
                is NavigationCommand.Back -> {
                    // When there is nothing to pop, the Back command closes the hosting activity
                    // instead.
                    if (!findNavController().popBackStack()) {
                        requireActivity().finish()
                    }
                }
            }
        }
    })
}
