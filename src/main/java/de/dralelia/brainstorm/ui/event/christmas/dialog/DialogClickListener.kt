package de.dralelia.brainstorm.ui.event.christmas.dialog

import android.app.Application
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.applovin.impl.p8
import com.google.crypto.tink.subtle.a_2
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseDialogFragment
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.event.christmas.EventQuestsActivity
import kotlinx.coroutines.launch

class DialogClickListener(
    private val fragment: BaseDialogFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 claims the reward, kind 1 the doubled reward, and any other kind handles the
        // Christmas reward dialog.
        when (kind) {
            0 -> {
                val model = (fragment as QuestIntermediateRewardDialogFragment).getViewModel()
                val rewardItemName = model.questItemName
                val eventType = model.eventType
                // Claiming the plain reward is reported under CLAIM_DOUBLE_INTERMEDIATE and
                // ClickClaimIntermediateReward, and kind 1 pairs them the other way round.
                val event = Event.CLAIM_DOUBLE_INTERMEDIATE
                val params = a_2.k(
                    event,
                    if (eventType == EventType.CHRISTMAS) Screen.CHRISTMAS_INTERMEDIATE_REWARD_DIALOG else Screen.WEEKLY_INTERMEDIATE_REWARD_DIALOG,
                    "btn",
                    "intermediate_reward_item",
                    rewardItemName
                )
                model.trackMonitoring(
                    MonitoringEvent.ClickClaimIntermediateReward(event, params)
                )
                // Completion is observed through the callback, which receives the kind so it can
                // tell the two claims apart.
                model.viewModelScope.launch {
                    model.claimIntermediateReward()
                }.invokeOnCompletion(IntermediateRewardCallback(model, kind))
            }

            1 -> {
                val dialogFragment =
                    fragment as QuestIntermediateRewardDialogFragment
                val model = dialogFragment.getViewModel()
                // A null availability value counts as not ready, so no doubled claim is started.
                val isAdReadyToShow = (dialogFragment.requireActivity() as EventQuestsActivity).viewModel.isRewardedAdAvailable.value == true
                val rewardItemName = model.questItemName
                val eventType = model.eventType
                val event = Event.CLAIM_INTERMEDIATE
                val params = a_2.k(
                    event,
                    if (eventType == EventType.CHRISTMAS) Screen.CHRISTMAS_INTERMEDIATE_REWARD_DIALOG else Screen.WEEKLY_INTERMEDIATE_REWARD_DIALOG,
                    "btn",
                    "intermediate_reward_item",
                    rewardItemName
                )
                model.trackMonitoring(
                    MonitoringEvent.ClickClaimDoubleIntermediateReward(event, params)
                )
                // The monitoring event is tracked before this check, so a click is recorded even
                // when no ad can be shown.
                if (isAdReadyToShow) {
                    model.viewModelScope.launch {
                        model.claimDoubleIntermediateReward()
                    }.invokeOnCompletion(IntermediateRewardCallback(model, kind))
                } else {
                    // Without an ad nothing is claimed; the view is told through a one-shot event
                    // instead.
                    model.adNotAvailableEvent.value = com.aldatra.utils.Event(Unit)
                }
            }

            else -> {
                val model = (fragment as ChristmasRewardDialogFragment).getViewModel()
                ConfigRepository.remoteConfigManager
                // Typed remote config lookup, resolved for a Boolean flag
                val valueType = Boolean::class
                // Because valueType is always Boolean, only the first branch runs and the result
                // is the Boolean flag.
                val isReferralEnabledInUi = when (valueType) {
                    Boolean::class -> p8.i("is_weekly_quest_dialog_referral_enabled")
                    Long::class -> p8.j("is_weekly_quest_dialog_referral_enabled")
                    else -> Firebase.remoteConfig.f("is_weekly_quest_dialog_referral_enabled")
                } as Boolean
                val navigationCommands = model.navigationCommands
                // When referral is off, the user sees the default error toast and the page closes.
                if (isReferralEnabledInUi) {
                    navigationCommands.value = com.aldatra.utils.Event(NavigationViewCommand.ReferralDialog)
                } else {
                    Toast.makeText(model.getApplication<Application>(), R.string.default_error, Toast.LENGTH_SHORT).show()
                    navigationCommands.value = com.aldatra.utils.Event(NavigationViewCommand.FinishPage)
                }
            }
        }
    }
}
