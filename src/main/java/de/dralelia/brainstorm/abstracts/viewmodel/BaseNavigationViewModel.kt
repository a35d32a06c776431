/*
 * Gives screen ViewModels one LiveData on which navigateTo and navigateBack publish
 * NavigationCommand values for the hosting view to carry out.
 */
package de.dralelia.brainstorm.abstracts.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.aldatra.utils.Event

/**
 * Base ViewModel support navigation and back press
 */
abstract class BaseNavigationViewModel(application: Application) : BaseViewModel(application),
    ScreenAnalytics {

    /**
     * To carries the NavDirections to follow, and Back asks for one step back.
     */
    val navigationCommands = MutableLiveData<Event<NavigationCommand>>()

    fun navigateTo(directions: NavDirections) {
        // Setting value requires the main thread.
        navigationCommands.value = Event(NavigationCommand.To(directions))
    }

    fun navigateBack() {
        // Like navigateTo, this must be called on the main thread.
        navigationCommands.value = Event(NavigationCommand.Back)
    }
}
