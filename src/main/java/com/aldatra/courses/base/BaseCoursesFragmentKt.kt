/*
 * Lets a fragment carry out navigation commands emitted by a view model, observing them for the
 * lifetime of its view.
 */
package com.aldatra.courses.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.observeEvent

fun Fragment.observeNavigation(
    navigationCommands: MutableLiveData<Event<CoursesNavigationCommand>>
) {
    navigationCommands.observeEvent(viewLifecycleOwner) {
        when (it) {
            is CoursesNavigationCommand.To -> {
                val controller = findNavController()
                // Navigate only when the current destination knows this action
                if (controller.currentDestination
                        ?.getAction(it.directions.actionId) != null
                ) {
                    controller.navigate(it.directions)
                }
            }
            is CoursesNavigationCommand.Back -> {
                // popBackStack returns false when nothing is left to pop, so Back on the start
                // destination closes the activity.
                if (!findNavController().popBackStack()) {
                    requireActivity().finish()
                }
            }
        }
    }
}
