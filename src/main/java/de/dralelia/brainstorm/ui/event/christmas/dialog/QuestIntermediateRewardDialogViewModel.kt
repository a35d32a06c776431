/*
 * Backs the dialog that pays out an intermediate quest reward for an event. The event type picks
 * both the event manager and the monitoring screen. The quest item name tags analytics and marks
 * the reward as received. Both claim clicks go through the shared grantReward, which adds the
 * reward's coins and experience to the player and then records the item in the event manager's
 * data source. A per-instance flag guards that path.
 */
package de.dralelia.brainstorm.ui.event.christmas.dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.utils.Event
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.event.EventManager
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestIntermediateReward
import kotlinx.coroutines.launch

class QuestIntermediateRewardDialogViewModel(
    application: Application,
    val questIntermediateReward: QuestIntermediateReward,
    val questItemName: String,
    val eventType: EventType
) : BaseViewModel(application), OnClaimIntermediateRewardClickListener {

    /**
     * Resolved once at construction from the event type; grantReward uses its data source to
     * persist the claim.
     */
    val eventManager = DraleLiaApplication.getEventManager(eventType)

    val rewardData = MutableLiveData(questIntermediateReward)
    val rewardLabel = MutableLiveData(getApplication<DraleLiaApplication>().getString(R.string.currencySymbolGold, "2"))

    val pendingClaim = MutableLiveData<Event<Unit>>()
    val claimEvent = MutableLiveData<Event<Unit>>()
    val shareEvent = MutableLiveData<Event<Unit>>()
    val adNotAvailableEvent = MutableLiveData<Event<Unit>>()

    /**
     * Shared by both claim paths, so once either one has run, the other adds nothing; the flag
     * lives only as long as this view model.
     */
    private var rewardGranted = false

    override fun getMonitoringScreen(): MonitoringScreen {
        // Any event type other than CHRISTMAS is reported under the weekly dialog screen.
        val screen = if (eventType == EventType.CHRISTMAS) {
            Screen.CHRISTMAS_INTERMEDIATE_REWARD_DIALOG
        } else {
            Screen.WEEKLY_INTERMEDIATE_REWARD_DIALOG
        }
        return MonitoringScreen.EventQuestIntermediateRewardScreen(
            screen,
            mapOf("intermediate_reward_item" to questItemName)
        )
    }

    override fun onClaimIntermediateRewardClick() {
        viewModelScope.launch {
            grantReward(this@QuestIntermediateRewardDialogViewModel)
        }
    }

    /**
     * The double-reward click grants the same gold and experience as the single claim; the second
     * half comes from the rewarded ad the dialog then shows.
     */
    override fun onClaimDoubleIntermediateRewardClick() {
        viewModelScope.launch {
            grantReward(this@QuestIntermediateRewardDialogViewModel)
        }
    }

    companion object {
        fun grantReward(viewModel: QuestIntermediateRewardDialogViewModel) {
            val reward = viewModel.questIntermediateReward
            // Each dialog grants the gold and experience at most once.
            if (viewModel.rewardGranted) return
            // Set before the player is credited, so the second claim launched from this view model
            // stops at the check above.
            viewModel.rewardGranted = true
            QuickBrainPlayer.addGold(reward.questReward.coins)
            QuickBrainPlayer.addExperience(reward.questReward.experience)

            val eventManager: EventManager = viewModel.eventManager
            with(eventManager) {
                // Records the claim in the event's data source under the quest item name.
                dataSource.setRewardReceived(viewModel.questItemName)
            }
        }
    }
}
