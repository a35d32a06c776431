/*
 * Handles button taps in the reward dialogs, with the branch chosen by the kind code. Kinds 0 and
 * 1 record a monitoring event through the intermediate-reward view model. They then grant the
 * reward in that model's scope and hand the outcome to IntermediateRewardCallback. Kind 1 first
 * needs a rewarded video to be ready. Any other kind either opens the referral dialog or shows an
 * error and finishes the page, depending on a remote-config flag.
 */
package de.dralelia.brainstorm.ui.event.christmas.dialog

import android.app.Application
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseDialogFragment
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.ui.event.christmas.EventQuestsActivity
import kotlinx.coroutines.launch

class DialogClickListener(
    private val fragment: BaseDialogFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The cast ties kind 0 to a QuestIntermediateRewardDialogFragment, and any other
                // fragment throws ClassCastException.
                val model = (fragment as QuestIntermediateRewardDialogFragment).viewModel
                val rewardItemName = model.questItemName
                val eventType = model.eventType
                val event = Event.CLAIM_DOUBLE_INTERMEDIATE
                // Only EventType.CHRISTMAS maps to the Christmas dialog screen, and every other
                // event type maps to the weekly one.
                event.setScreen(
                    if (eventType == EventType.CHRISTMAS) Screen.CHRISTMAS_INTERMEDIATE_REWARD_DIALOG else Screen.WEEKLY_INTERMEDIATE_REWARD_DIALOG
                )
                event.setType("btn")
                val params = mapOf("intermediate_reward_item" to rewardItemName)
                model.trackMonitoring(
                    MonitoringEvent.ClickClaimIntermediateReward(event, params)
                )
                // The launch is bound to viewModelScope, so clearing the model cancels the grant.
                // invokeOnCompletion still passes the resulting throwable, or null on success, to
                // IntermediateRewardCallback with the same kind.
                model.viewModelScope.launch {
                    QuestIntermediateRewardDialogViewModel.grantReward(model)
                }.invokeOnCompletion { IntermediateRewardCallback(model, kind).invoke(it) }
            }

            1 -> {
                val dialogFragment =
                    fragment as QuestIntermediateRewardDialogFragment
                val model = dialogFragment.viewModel
                // Only a value of exactly true counts as ready, so false and a not-yet-set null
                // both take the no-ad branch. The hosting activity must be an EventQuestsActivity.
                val isAdReadyToShow = (dialogFragment.requireActivity() as EventQuestsActivity).viewModel.rewardedVideoAvailableLiveData.value == true
                val rewardItemName = model.questItemName
                val eventType = model.eventType
                val event = Event.CLAIM_INTERMEDIATE
                event.setScreen(
                    if (eventType == EventType.CHRISTMAS) Screen.CHRISTMAS_INTERMEDIATE_REWARD_DIALOG else Screen.WEEKLY_INTERMEDIATE_REWARD_DIALOG
                )
                event.setType("btn")
                val params = mapOf("intermediate_reward_item" to rewardItemName)
                model.trackMonitoring(
                    MonitoringEvent.ClickClaimDoubleIntermediateReward(event, params)
                )
                if (isAdReadyToShow) {
                    model.viewModelScope.launch {
                        QuestIntermediateRewardDialogViewModel.grantReward(model)
                    }.invokeOnCompletion { IntermediateRewardCallback(model, kind).invoke(it) }
                } else {
                    // No reward is granted here, and a new Event is stored in adNotAvailableEvent
                    // instead.
                    model.adNotAvailableEvent.value = com.aldatra.utils.Event(Unit)
                }
            }

            else -> {
                val model = (fragment as ChristmasRewardDialogFragment).viewModel
                // The flag is read from Remote Config on every tap. getBoolean yields false for a
                // key with no value, which leads to the error branch.
                val isReferralEnabledInUi = Firebase.remoteConfig.getBoolean("is_weekly_quest_dialog_referral_enabled")
                val navigationCommands = model.navigationCommand
                if (isReferralEnabledInUi) {
                    navigationCommands.value = com.aldatra.utils.Event(NavigationViewCommand.ReferralDialog)
                } else {
                    // The toast uses the model's application context before the page is told to
                    // finish.
                    Toast.makeText(model.getApplication<Application>(), R.string.default_error, Toast.LENGTH_SHORT).show()
                    navigationCommands.value = com.aldatra.utils.Event(NavigationViewCommand.FinishPage)
                }
            }
        }
    }
}
