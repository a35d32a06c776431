/*
 * Backs the quest-win screen: on construction it fills LiveData with a random reward title, the
 * quest description, and an icon, color and badge flag chosen by the event type. The event type
 * also picks the monitoring screen and is carried by the OpenQuests command that onProgressClick
 * posts. When the screen is tracked and no navigation is pending, it posts a navigation event
 * after a short delay. The nested factory builds the view model with a title provider over the
 * application's resources.
 */
package de.dralelia.brainstorm.ui.gameover.finish.quest.win

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.aldatra.utils.Event
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.data.gameover.GameOverData
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.ui.gameover.GameOverQuestInterface
import de.dralelia.brainstorm.ui.gameover.finish.quest.GameRewardTitleProviderImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuestWinViewModel(
    application: Application,
    gameOverData: GameOverData,
    gameRewardTitleProvider: GameRewardTitleProviderImpl,
) : BaseViewModel(application) {

    val showBadge = MutableLiveData<Boolean>()
    val iconRes = MutableLiveData<Int>()
    val colorRes = MutableLiveData<Int?>()
    val progressVisible = MutableLiveData<Event<NavigationViewCommand>>()
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()

    val eventType: EventType

    init {

        // Picks one of the eleven title strings at random, once per view model instance, so a new
        // instance may show a different title.
        title.value = listOf(
            R.string.event_quest_first_game,
            R.string.event_quest_gold_card,
            R.string.event_quest_tickets,
            R.string.event_quest_tickets_hundred,
            R.string.event_quest_tickets_hundred_fit,
            R.string.event_quest_new_rock,
            R.string.event_quest_rocket,
            R.string.event_quest_mars,
            R.string.event_quest_cup,
            R.string.event_quest_the_best,
            R.string.event_quest_the_best_super
        ).random().let(gameRewardTitleProvider.resources::getString)

        // Throws ClassCastException unless the game-over data carries a GameOverQuestInterface.
        val gameOverQuestInterface = gameOverData.gameOverInterface as GameOverQuestInterface
        description.value = gameOverQuestInterface.quest.getDescription(application)

        eventType = gameOverQuestInterface.eventType

        // The when covers both event types: weekly shows a diamond icon with color 0 and no badge,
        // and Christmas shows icon 0 with a tint color and a badge.
        when (eventType) {
            EventType.WEEKLY -> {
                iconRes.value = R.drawable.ic_diamond
                colorRes.value = 0
                showBadge.value = false
            }
            EventType.CHRISTMAS -> {
                iconRes.value = 0
                colorRes.value = R.color.christmasMainColor
                showBadge.value = true
            }
        }
    }

    override fun getMonitoringScreen(): MonitoringScreen =
        MonitoringScreen.EventQuestWinScreen(
            screen = when (eventType) {
                EventType.WEEKLY -> Screen.WEEKLY_WIN
                EventType.CHRISTMAS -> Screen.CHRISTMAS_WIN
            }
        )

    /**
     * Opens the event's quest list.
     */
    fun onProgressClick() {
        // Each click posts a new Event that carries the current event type.
        progressVisible.value = Event(NavigationViewCommand.OpenQuests(eventType))
    }

    sealed class NavigationViewCommand {
        class OpenQuests(val eventType: EventType) : NavigationViewCommand()
    }

    override fun trackScreen() = super.trackScreen().also {
        // Skips the delayed post if a navigation event is already set, so tracking the screen
        // again after the post does not post it a second time.
        if (navigation.value == null) {
            // Requests the interstitial shortly after the screen is shown
            viewModelScope.launch {
                // The coroutine runs in viewModelScope, so it is cancelled if the view model is
                // cleared before the 600 ms pass.
                delay(600)
                navigation.value = Event("EventQuestItemCompleted")
            }
        }
    }

    class QuestWinViewModelFactory(
        private val application: Application,
        private val gameOverData: GameOverData,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked: the factory returns a QuestWinViewModel whatever class is
         * requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            QuestWinViewModel(
                application,
                gameOverData,
                GameRewardTitleProviderImpl(application.resources)
            ) as T
    }
}
