/*
 * Dialog that lets the player claim the daily quest reward. Its view is inflated by hand in
 * onCreateView and then read through the viewBinding delegate. onViewCreated tints both buttons,
 * wires close to dismiss, and wires shareAction to claim the reward through the quest manager. A
 * successful claim adds coins to QuickBrainPlayer when the reward is coins, notifies the hosting
 * activity if it implements RewardAwareActivity, and records an analytics event.
 */
package de.dralelia.brainstorm.ui.quests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.DialogQuestRewardBinding
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.quest.models.RewardType
import de.dralelia.brainstorm.util.ThemeUtil
import kotlinx.coroutines.launch
import timber.log.Timber

class RewardDialog : BaseDialog() {
    override val screenViewEvent: AnalyticsEvent
        get() = MonitoringScreen.DailyQuestsRewardScreen.serialize()

    /**
     * Reads from the view inflated in onCreateView, so it can only be used once that view exists.
     */
    private val viewBinding by viewBinding(DialogQuestRewardBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_quest_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.close.background = ThemeUtil.applyTintColorListAttr(
            requireContext(),
            R.drawable.btn_dark,
            R.attr.color_base_card_view_inner_accent,
        )
        viewBinding.close.setOnClickListener {
            dismiss()
        }
        // Shows the first child of rewardAction each time the view is created.
        viewBinding.rewardAction.displayedChild = REWARD_ACTION_CLAIM
        viewBinding.shareAction.background = ThemeUtil.applyTintColorListAttr(
            requireContext(),
            R.drawable.btn_dark,
            R.attr.color_base_card_view_inner_accent,
        )
        viewBinding.shareAction.setOnClickListener {
            // The claim runs in the dialog's lifecycleScope, so it is cancelled if the dialog is
            // destroyed before claimReward returns.
            lifecycleScope.launch {
                DraleLiaApplication.getQuestManager().claimReward()
                    .onSuccess { questReward ->
                        when (questReward.type) {
                            // Only coin rewards change local state here; other reward types still
                            // reach the activity callback and analytics.
                            RewardType.COINS -> {
                                val coins = questReward.amount

                                QuickBrainPlayer.addGold(coins)
                                // The amount is passed as a string into the more_coins format
                                // resource.
                                viewBinding.coinsValue.text =
                                    getString(de.dralelia.brainstorm.R.string.more_coins, coins.toString())
                            }

                            else -> {}
                        }
                        (activity as? RewardAwareActivity)?.onRewardClaimed(questReward)
                        val event = MonitoringAction.DailyQuestsRewardClaimed.serialize()
                        AnalyticsManager.analytics?.track(event)
                    }
                    .onFailure { throwable ->
                        Timber.e(throwable)
                    }
            }
        }
    }

    companion object {
        private const val REWARD_ACTION_CLAIM = 0
    }
}
