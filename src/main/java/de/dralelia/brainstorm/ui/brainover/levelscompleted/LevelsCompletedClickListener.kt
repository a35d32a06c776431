/*
 * Sends a click on the levels-completed screen to one of four actions picked by the integer given
 * at construction: open the level list, start play again from level 0, go back, or log a
 * cross-promotion click and post a command to open the other game's page. Every branch works
 * through the fragment's view model.
 */
package de.dralelia.brainstorm.ui.brainover.levelscompleted

import android.app.Application
import android.view.View
import androidx.lifecycle.viewModelScope
import de.dralelia.brainstorm.NavGraphDirections
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.levels.BrainOverLevelsManager
import kotlinx.coroutines.launch

/**
 * The action value picks the branch: 0, 1 or 2 each have their own case, and any other value falls
 * through to the cross-promotion branch.
 */
class LevelsCompletedClickListener(
    val fragment: LevelsCompletedFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            when (action) {
                0 -> viewModel.navigateTo(
                    LevelsCompletedFragmentDirections.ActionLevelsCompletedFragmentToLevelsFragment(
                        viewModel.jsGame
                    )
                )

                1 -> {
                    // The manager lookup and level fetch run inside viewModelScope, so this work
                    // is cancelled if the view model is cleared first.
                    viewModel.viewModelScope.launch {
                        with(viewModel) {
                            val levelsManager = BrainOverLevelsManager.getInstance(getApplication<Application>(), jsGame)
                            levelsManager.dataSourceRepository.setCurrentLevelIndex()
                            // Play always starts at the level at index 0, whatever level was last
                            // played.
                            val level = levelsManager.getLevel(0)
                            navigateTo(
                                NavGraphDirections.actionGlobalToGamePlayFragment(
                                    jsGame,
                                    level
                                )
                            )
                        }
                    }
                }

                2 -> {
                    viewModel.navigateBack()
                }

                else -> {
                    val event = Event.CROSS_PROMO_DOWNLOAD
                    event.setScreen(
                        when (viewModel.jsGame) {
                            JsGame.BRAIN_OVER -> Screen.FINAL_BRAIN_OVER
                            JsGame.FIND_DIFFERENCES -> Screen.FINAL_FIND_DIFFERENCES
                            JsGame.MATCHES -> Screen.FINAL_MATCHES
                        }
                    )
                    event.setType("btn")
                    viewModel.trackMonitoring(MonitoringEvent.ClickBrainOverDownload(event))

                    // This listener only posts the command; opening the page is left to whatever
                    // observes navigationCommands2.
                    viewModel.navigationCommands2.value = com.aldatra.utils.Event(
                        LevelsCompletedViewModel.NavigationViewCommand.OpenBrainOverPage
                    )
                }
            }
        }
    }
}
