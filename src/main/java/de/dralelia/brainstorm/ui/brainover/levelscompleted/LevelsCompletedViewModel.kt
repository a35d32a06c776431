/*
 * Holds the state of the levels-completed screen for one JsGame. It keeps a flag for whether the
 * cross-promotion is shown and a second navigation channel for the open-page command. It also
 * picks the analytics screen from the game. A nested factory lets the fragment pass the game in as
 * a constructor argument.
 */
package de.dralelia.brainstorm.ui.brainover.levelscompleted

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.aldatra.utils.Event
import de.dralelia.brainstorm.abstracts.viewmodel.BaseNavigationViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.brainover.JsGame
import kotlinx.coroutines.launch

class LevelsCompletedViewModel(
    application: Application,
    val jsGame: JsGame
) : BaseNavigationViewModel(application) {

    sealed class NavigationViewCommand {
        data object OpenBrainOverPage : NavigationViewCommand()
    }

    val navigationCommands2: MutableLiveData<Event<NavigationViewCommand>> = MutableLiveData()

    /**
     * Starts false, so the cross-promotion stays hidden until the config check started in init
     * finishes.
     */
    val crossPromoVisible = MutableLiveData(false)

    init {

        viewModelScope.launch {
            // postValue can be called from any thread, and observers get the result later on the
            // main thread.
            crossPromoVisible.postValue(ConfigRepository.isJsGameEnabled(jsGame))
        }
    }

    override fun getMonitoringScreen(): MonitoringScreen {
        return MonitoringScreen.FinalBrainOverScreen(
            when (jsGame) {
                JsGame.BRAIN_OVER -> Screen.FINAL_BRAIN_OVER
                JsGame.FIND_DIFFERENCES -> Screen.FINAL_FIND_DIFFERENCES
                JsGame.MATCHES -> Screen.FINAL_MATCHES
            }
        )
    }

    class LevelsCompletedViewModelFactory(
        val application: Application,
        private val jsGame: JsGame
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored and a LevelsCompletedViewModel is always built, so the cast only
         * holds when that class is the one asked for.
         */
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T
        = LevelsCompletedViewModel(application, jsGame) as T
    }
}
