/*
 * Turns one game's level progress into screen data: the current level index and the question list
 * are combined into per-level view items, then wrapped as adapter items with an image URI
 * template. A progress label is derived from the same index flow. Clicks on unlocked levels
 * navigate to gameplay. The nested factory supplies the game, so instances are created through it.
 */
package de.dralelia.brainstorm.ui.brainover.levels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.aldatra.utils.Event
import de.dralelia.brainstorm.NavGraphDirections
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.toolbar.ToolbarHandler
import de.dralelia.brainstorm.abstracts.viewmodel.BaseNavigationViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.levels.BrainOverLevelsManager
import de.dralelia.brainstorm.ui.brainover.levels.list.LevelBaseItem
import de.dralelia.brainstorm.ui.brainover.levels.model.LevelState
import de.dralelia.brainstorm.ui.brainover.levels.model.LevelViewItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class LevelsViewModel(
    application: Application,
    val jsGame: JsGame,
) : BaseNavigationViewModel(application), ToolbarHandler, LevelsClickListeners {

    /**
     * Source of both the current-level index flow and the question list used by every derived
     * value below.
     */
    val levelsManager: BrainOverLevelsManager = BrainOverLevelsManager.getInstance(application, jsGame)

    /**
     * The when has no else, so each game value maps to its own levels screen and a new game value
     * needs a branch here.
     */
    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.BrainOverLevelsScreen(
            screen = when (jsGame) {
                JsGame.BRAIN_OVER -> Screen.BRAIN_OVER_LEVELS
                JsGame.FIND_DIFFERENCES -> Screen.FIND_DIFFERENCES_LEVELS
                JsGame.MATCHES -> Screen.MATCHES_LEVELS
            }
        )

    val titleData: MutableLiveData<String> = MutableLiveData(
        application.getString(R.string.action_levels)
    )

    /**
     * Example: an index of 3 with 20 questions shows "3/20"; the question count is read at each
     * index emission and is not itself observed.
     */
    val progressText: LiveData<String> = levelsManager.dataSourceRepository
        .currentLevelIndexFlow.asLiveData().map { currentLevel ->
            "$currentLevel/${levelsManager.getQuestions().size}"
        }

    /**
     * combine re-emits the whole list whenever either the current index or the question list
     * changes.
     */
    val levelPageListData: LiveData<List<LevelBaseItem>> =
        combine(
            levelsManager.dataSourceRepository.currentLevelIndexFlow,
            levelsManager.getQuestionsFlow(false)
        ) { currentLevel, levels ->
            levels.map { gameLevel ->
                val levelIndex = gameLevel.levelIndex
                // Example with current index 3: indices 0 to 2 are PASSED, 3 is CURRENT, 4 and
                // above are DISABLED; index 3 is shown as level 4.
                val levelState = when {
                    levelIndex < currentLevel -> LevelState.PASSED
                    levelIndex == currentLevel -> LevelState.CURRENT
                    else -> LevelState.DISABLED
                }
                // The mask stays on for CURRENT and DISABLED levels and is off only for PASSED
                // ones.
                val isEnabled = levelState != LevelState.PASSED
                val levelOpacity = if (levelState == LevelState.CURRENT) 0.7f else 1.0f

                LevelViewItem(
                    levelState = levelState,
                    visualLevelNumber = levelIndex + 1,
                    levelIndex = levelIndex,
                    isFromAssets = gameLevel.isFromAssets,
                    isLevelMaskEnabled = isEnabled,
                    levelMaskTransparency = levelOpacity,
                )
            }
        }
        .toBaseItemList()
        .asLiveData()

    init {
        levelPageListData
            .switchMap { levelsManager.dataSourceRepository.currentLevelIndexFlow.asLiveData() }
            .map { it }

        messages.value = Event(Unit)
    }

    /**
     * PASSED and CURRENT levels open gameplay with the level fetched by index; DISABLED ones are
     * ignored.
     */
    override fun onLevelClicked(item: LevelViewItem) {
        if (item.levelState != LevelState.DISABLED) {
            navigateTo(
                NavGraphDirections.actionGlobalToGamePlayFragment(
                    jsGame,
                    levelsManager.getLevel(item.levelIndex),
                )
            )
        }
    }

    private fun Flow<List<LevelViewItem>>.toBaseItemList(): Flow<List<LevelBaseItem>> =
        LevelPageListFlow(this, this@LevelsViewModel)

    /**
     * Cold wrapper: each collect subscribes to the upstream afresh, passing every list through the
     * converting collector.
     */
    private class LevelPageListFlow(
        private val upstream: Flow<List<LevelViewItem>>,
        private val viewModel: LevelsViewModel,
    ) : Flow<List<LevelBaseItem>> {

        override suspend fun collect(collector: FlowCollector<List<LevelBaseItem>>) {
            upstream.collect(LevelPageListCollector(collector, viewModel))
        }
    }

    private class LevelPageListCollector(
        private val collector: FlowCollector<List<LevelBaseItem>>,
        private val viewModel: LevelsViewModel,
    ) : FlowCollector<List<LevelViewItem>> {

        /**
         * Remote config is checked per item at each emission, so a change applies from the next
         * upstream list; assets-bundled levels always use the local path. Each template keeps one
         * %s placeholder.
         */
        override suspend fun emit(value: List<LevelViewItem>) {
            val levelItemList = value
                .map { levelItem ->
                    LevelBaseItem.LevelItem(
                        item = levelItem,
                        jsGame = viewModel.jsGame,
                        // Levels not bundled in assets use the remote preview when enabled
                        levelImageUriTemplate =
                        if (ConfigRepository.isRemoteQuestionsEnabled() && !levelItem.isFromAssets)
                            "https://cdn.example/questions_finddiff_preview/%s/img/bg1.webp"
                        else
                            "file:///android_asset/questions/questions_finddiff/%s/img/bg1.webp"
                    )
                }
            // Forwards one converted list per upstream list, in the same order.
            collector.emit(levelItemList)
        }

    }

    class LevelsViewModelFactory(
        val application: Application,
        val jsGame: JsGame,
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored and a LevelsViewModel is always built, so this factory serves only
         * that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LevelsViewModel(application, jsGame) as T
    }
}
