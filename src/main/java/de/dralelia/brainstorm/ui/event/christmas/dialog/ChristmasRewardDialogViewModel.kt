/*
 * Builds the content of an event reward dialog. Constructing it also credits the reward and
 * records it as claimed. The init block reads the coin and XP amounts and picks the header image,
 * the badge and the badge title for the event type. Last, it sets the reward's flag on the event's
 * data source. Views observe the LiveData fields, and achievementBadgeTitle turns the chosen title
 * resource into a string. The nested factory passes the reward and event type in, because the
 * ViewModel needs them as constructor arguments.
 */
package de.dralelia.brainstorm.ui.event.christmas.dialog

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.aldatra.utils.Event
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.event.data.WeeklyAchievements
import de.dralelia.brainstorm.event.models.ConsumableEventReward
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.quest.models.RewardType

class ChristmasRewardDialogViewModel(
    application: Application,
    eventReward: ConsumableEventReward,
    private val eventType: EventType
) : BaseViewModel(application) {

    val navigationCommand = MutableLiveData<Event<NavigationViewCommand>>()
    val coinsReward = MutableLiveData(eventReward.getAmount(RewardType.COINS))
    val experienceReward = MutableLiveData(eventReward.getAmount(RewardType.XP))

    /**
     * Picked by eventType at construction; both the weekly index lookup and the claim marking go
     * through this same source.
     */
    private val eventDataSource = DraleLiaApplication.getEventManager(eventType)

    /**
     * True once every weekly badge is given out; the badge and its title are then hidden.
     */
    val isBadgeHidden = MutableLiveData(false)
    val hintImage = MutableLiveData<Int>()
    val badgeIcon = MutableLiveData<Int>()

    private val badgeTitleRes = MutableLiveData<Int>()
    /**
     * Mapped from badgeTitleRes, so it emits only once init sets a resource; when every weekly
     * reward is claimed it never emits.
     */
    val achievementBadgeTitle: LiveData<String> =
        badgeTitleRes.map { application.getString(it) }

    init {
        val coinsAmount = eventReward.getAmount(RewardType.COINS)
        val xpAmount = eventReward.getAmount(RewardType.XP)

        // The reward is only credited to the player when it has not been claimed already
        if (!eventReward.isClaimed) {
            QuickBrainPlayer.addGold(coinsAmount)
            QuickBrainPlayer.addExperience(xpAmount)
        }

        when (eventType) {
            EventType.WEEKLY -> {
                // The week index picks a WeeklyAchievements entry. With N entries, an index of N
                // or higher means none is left, so the badge is hidden and its title stays unset.
                val currentIndex = eventDataSource.dataSource.superPrizeCount
                if (currentIndex >= WeeklyAchievements.values().size) {
                    isBadgeHidden.value = true
                } else {
                    val achievement = WeeklyAchievements.values()[currentIndex]
                    badgeIcon.value = achievement.badgeResId
                    badgeTitleRes.value = achievement.titleResId
                }
                // Set after either branch, so the weekly header image shows even when all rewards
                // are claimed.
                hintImage.value = R.drawable.icon_weekly_quest_header
            }

            EventType.CHRISTMAS -> {
                hintImage.value = R.drawable.icon_christmas_header
                badgeIcon.value = 2131231253
                badgeTitleRes.value = R.string.quest_christmas_reward_dialog_text
            }
        }

        // Runs for every event type after crediting and resource setup, so each construction marks
        // this reward key as claimed whether or not it was claimed before.
        eventDataSource.dataSource.setFlag(eventReward.id)
    }

    override fun getMonitoringScreen(): MonitoringScreen {
        val screen = if (eventType == EventType.CHRISTMAS) {
            Screen.CHRISTMAS_REWARD_DIALOG
        } else {
            Screen.WEEKLY_REWARD_DIALOG
        }

        return MonitoringScreen.EventQuestRewardScreen(screen)
    }

    class ChristmasRewardDialogViewModelFactory(
        val application: Application,
        val eventReward: ConsumableEventReward,
        val eventType: EventType,
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The factory ignores modelClass and always builds this ViewModel, casting it to the
         * requested type without a check.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ChristmasRewardDialogViewModel(application, eventReward, eventType) as T
    }
}
