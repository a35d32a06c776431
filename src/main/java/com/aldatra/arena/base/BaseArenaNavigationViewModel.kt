/*
 * Adds navigation to the arena view model. Each call wraps a command in an Event and posts it to
 * navigationCommands, which observeNavigation executes in the fragment.
 */
package com.aldatra.arena.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.aldatra.arena.external.ArenaExternalManager
import com.aldatra.utils.Event

abstract class BaseArenaNavigationViewModel(
    application: Application,
    arenaExternalManager: ArenaExternalManager
) : BaseArenaViewModel(application, arenaExternalManager), ArenaScreenAnalytics {

    val navigationCommands = MutableLiveData<Event<ArenaNavigationCommand>>()

    fun navigateTo(directions: NavDirections) {
        // Setting value directly means this must run on the main thread, as LiveData requires.
        navigationCommands.value = Event(ArenaNavigationCommand.To(directions))
    }

    fun navigateBack() {
        navigationCommands.value = Event(ArenaNavigationCommand.Back)
    }

}
