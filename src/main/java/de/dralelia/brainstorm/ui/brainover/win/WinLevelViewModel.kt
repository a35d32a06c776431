/*
 * Holds the win screen's state: a title chosen at random and a completed flag that turns true
 * shortly after each resume. Observers see that flag through a distinct-until-changed view. The
 * nested factory builds the view model with a title provider over the application's resources and
 * the levels manager instance for the given game. The next-level click listener later queries that
 * manager.
 */
package de.dralelia.brainstorm.ui.brainover.win

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.viewmodel.BaseNavigationViewModel
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.levels.BrainOverLevelsManager
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel
import de.dralelia.brainstorm.ui.brainover.win.reward.GameRewardTitleProviderImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WinLevelViewModel(
    application: Application,
    gameLevel: GameLevel,
    winTitleProvider: GameRewardTitleProviderImpl,
    val levelsManager: BrainOverLevelsManager,
    val jsGame: JsGame,
) : BaseNavigationViewModel(application) {

    val gameLevel: GameLevel = gameLevel

    /**
     * Picks one of eleven win-title strings once, when the view model is built, so the title stays
     * the same across configuration changes for the life of the view model; only the provider's
     * resources are used here, not its own title method.
     */
    val title = MutableLiveData(
        winTitleProvider.resources.getString(
            listOf(
                R.string.title_win_1,
                R.string.title_win_2,
                R.string.title_win_3,
                R.string.title_win_4,
                R.string.title_win_5,
                R.string.title_win_6,
                R.string.title_win_7,
                R.string.title_win_8,
                R.string.title_win_9,
                R.string.title_win_10,
                R.string.title_win_11,
            ).random()
        )
    )

    val completed = MutableLiveData<Boolean>()
    /**
     * Drops repeated values, so observers get true only once even though every resume sets it
     * again.
     */
    val completedUpdates: LiveData<Boolean> = completed.distinctUntilChanged()

    /**
     * Each call starts a new coroutine in the view model's scope, which is cancelled when the view
     * model is cleared; two resumes within the delay both set true, and the filtered view passes
     * only the first.
     */
    fun onResume() {
        // Marks the level as completed after a short pause.
        viewModelScope.launch {
            delay(800)
            completed.value = true
        }
    }

    class WinViewModelFactory(
        private val application: Application,
        private val gameLevel: GameLevel,
        private val jsGame: JsGame,
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Each instance gets a fresh title provider, and the levels manager is fetched for this
         * game from the application context.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return WinLevelViewModel(
                application,
                gameLevel,
                GameRewardTitleProviderImpl(application.resources),
                BrainOverLevelsManager.getInstance(application, jsGame = jsGame),
                jsGame,
            ) as T
        }
    }
}
