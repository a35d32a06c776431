/*
 * Holds the display state of the quest game-over screen, all computed once at construction from
 * the given GameOverData and a config flag. Texts and titles use the custom texts when the flag is
 * on and those texts are non-empty. The quest interface supplies the share message, progress and
 * event type, and the event type picks the icon and the monitoring screen. Tracking the screen
 * posts a completion navigation event after a short delay unless one is already set.
 */
package de.dralelia.brainstorm.ui.gameover.finish.quest

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.aldatra.utils.Event
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.data.gameover.GameOverData
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.gameover.GameOverQuestInterface
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuestGameOverViewModel(
    application: Application,
    gameOverData: GameOverData,
    rewardTitleProvider: GameRewardTitleProviderImpl,
) : BaseViewModel(application) {

    /**
     * Read once here, so a later change to the config flag leaves an existing view model
     * unchanged.
     */
    val useCustomTexts: Boolean = ConfigRepository.isCustomGameOverTextEnabled()

    val pendingEvents: MutableLiveData<Event<NavigationViewCommand>> = MutableLiveData()

    val iconRes: MutableLiveData<Int?> = MutableLiveData()
    val isChristmas: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * With custom texts on, an empty customPrimaryText falls back to defaultPrimaryText(): ""
     * shows the default, while "12 points" shows that text.
     */
    val primaryText: MutableLiveData<CharSequence> = MutableLiveData(
        if (useCustomTexts) {
            if (gameOverData.customPrimaryText.isEmpty()) gameOverData.defaultPrimaryText() else gameOverData.customPrimaryText
        } else {
            gameOverData.defaultPrimaryText()
        }
    )

    val secondaryText: MutableLiveData<CharSequence> = MutableLiveData(
        if (useCustomTexts) {
            if (gameOverData.customSecondaryText.isEmpty()) gameOverData.defaultSecondaryText() else gameOverData.customSecondaryText
        } else {
            gameOverData.defaultSecondaryText()
        }
    )

    /**
     * Uses the same condition as primaryText, so the their-score title appears only when the
     * custom text is actually shown; otherwise the data's own primaryTitle is used.
     */
    val primaryTitle: MutableLiveData<String> = MutableLiveData(
        if (useCustomTexts && gameOverData.customPrimaryText.isNotEmpty()) {
            getApplication<DraleLiaApplication>().getString(R.string.game_over_their_score_title)
        } else {
            gameOverData.primaryTitle
        }
    )

    /**
     * Mirrors primaryTitle for the secondary text, switching to the your-score title.
     */
    val secondaryTitle: MutableLiveData<String> = MutableLiveData(
        if (useCustomTexts && gameOverData.customSecondaryText.isNotEmpty()) {
            getApplication<DraleLiaApplication>().getString(R.string.game_over_your_score_title)
        } else {
            gameOverData.secondaryTitle
        }
    )

    // Picks one of the reward titles at random
    val rewardTitle: MutableLiveData<String> = MutableLiveData(
        rewardTitleProvider.resources.getString(
            listOf(
                R.string.game_over_event_reward_dedication,
                R.string.game_over_event_reward_extra,
                R.string.game_over_event_reward_triumph,
                R.string.game_over_event_reward_deductive,
                R.string.game_over_event_reward_answer,
                R.string.game_over_event_reward_joyful,
                R.string.game_over_event_reward_smart,
                R.string.game_over_event_reward_mastery
            ).random()
        )
    )

    /**
     * The game-over interface must be a GameOverQuestInterface; otherwise this cast throws and the
     * view model cannot be built.
     */
    private val eventQuestInterface: GameOverQuestInterface = gameOverData.gameOverInterface as GameOverQuestInterface
    val shareMessage: MutableLiveData<String> = MutableLiveData(eventQuestInterface.quest.getDescription(application))
    val progressText: MutableLiveData<String> = MutableLiveData(eventQuestInterface.progress)

    val eventType: EventType = eventQuestInterface.eventType

    /**
     * Runs after the property initializers above it, so eventType is already set. WEEKLY gives the
     * gold award icon, and CHRISTMAS gives the star and sets isChristmas to true.
     */
    init {
        when (eventType) {
            EventType.WEEKLY -> {
                iconRes.value = R.drawable.ic_award_gold_48dp
                isChristmas.value = false
            }

            EventType.CHRISTMAS -> {
                isChristmas.value = true
                iconRes.value = R.drawable.ic_christmas_star
            }
        }
    }

    /**
     * Every event type other than CHRISTMAS is reported as the weekly game-over screen.
     */
    override fun getMonitoringScreen(): MonitoringScreen {
        return MonitoringScreen.EventQuestGameOverScreen(
            screen = if (eventType == EventType.CHRISTMAS) {
                Screen.CHRISTMAS_GAME_OVER
            } else {
                Screen.WEEKLY_GAME_OVER
            }
        )
    }

    override fun trackScreen() {
        super.trackScreen()
        // Announces the completed quest item once, after a short delay
        if (navigation.value == null) {
            // The coroutine runs in viewModelScope, so clearing the view model within the 600 ms
            // delay cancels it and nothing is posted.
            viewModelScope.launch {
                delay(600)
                navigation.value = Event("EventQuestItemCompleted")
            }
        }
    }

    /**
     * Command types for pendingEvents; OpenQuests carries an event type.
     */
    sealed class NavigationViewCommand {
        data object RestartGame : NavigationViewCommand()

        class OpenQuests(val eventType: EventType) : NavigationViewCommand()
    }

    /**
     * Returns a QuestGameOverViewModel for any requested modelClass, each with a new
     * GameRewardTitleProviderImpl over the application's resources.
     */
    class QuestGameOverViewModelFactory(private val application: Application, private val gameOverData: GameOverData) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return QuestGameOverViewModel(application, gameOverData, GameRewardTitleProviderImpl(application.resources)) as T
        }
    }
}
