/*
 * Shows an intermediate quest reward's coins and experience in a dialog and reacts to events from
 * its view model. onViewCreated registers LiveData observers: one sets the claim button's text,
 * one fills in the numbers, and three handle one-shot events (pendingClaim, shareEvent,
 * claimEvent), each acting at most once per event on the hosting activity. The host must be an
 * EventQuestsActivity, because every event handler casts requireActivity() to it and a different
 * host throws a ClassCastException.
 */
package de.dralelia.brainstorm.ui.event.christmas.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.utils.bindings.setNumberText
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseDialogFragment
import de.dralelia.brainstorm.databinding.FragmentDialogQuestIntermediateRewardBinding
import de.dralelia.brainstorm.ui.event.christmas.EventQuestsActivity
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestIntermediateReward
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestReward

class QuestIntermediateRewardDialogFragment : BaseDialogFragment() {

    // Item name, event type and reward are read from the arguments on first use.
    val titleLazy = lazy(QuestIntermediateRewardArgumentProvider(this, 0))

    val messageLazy = lazy(QuestIntermediateRewardArgumentProvider(this, 1))

    val rewardLazy = lazy(QuestIntermediateRewardArgumentProvider(this, 2))

    /**
     * Casts the value of the third lazy each time it is read, so an argument that is not a
     * QuestIntermediateReward throws here rather than when the dialog is created.
     */
    private val reward: QuestIntermediateReward
        get() = rewardLazy.value as QuestIntermediateReward

    /**
     * The factory comes from the provider with index 3 and is cast, so a non-factory value throws
     * on first access to viewModel.
     */
    override val viewModel: QuestIntermediateRewardDialogViewModel by viewModels(
        factoryProducer = {
            QuestIntermediateRewardArgumentProvider(this, 3).invoke() as ViewModelProvider.Factory
        },
    )

    /**
     * Bound to the view returned by onCreateView, so it is usable only while the fragment's view
     * exists.
     */
    private val viewBinding by viewBinding(FragmentDialogQuestIntermediateRewardBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_dialog_quest_intermediate_reward, container)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Observers use viewLifecycleOwner so they stop with the view and are not registered
            // twice if the view is recreated.
            rewardLabel.observe(viewLifecycleOwner) { label ->
                viewBinding.buttonClaim.text = label
            }

            rewardData.observe(viewLifecycleOwner) { reward ->
                viewBinding.textCoins.setNumberText(reward.questReward.coins)
                viewBinding.textExperience.setNumberText(reward.questReward.experience)
            }

            // event?.consume()?.let runs its block only when both the event and consume()'s result
            // are non-null.
            pendingClaim.observe(viewLifecycleOwner) { event ->
                event?.consume()?.let {
                    val activity = requireActivity() as EventQuestsActivity
                    // The activity reloads its event data before this dialog is dismissed.
                    activity.viewModel.loadEventData()
                    Toast.makeText(requireContext(), R.string.common_text_thanks, Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            }

            shareEvent.observe(viewLifecycleOwner) { event ->
                event?.consume()?.let {
                    Toast.makeText(requireContext(), getString(R.string.christmas_quests_ad_thanks), Toast.LENGTH_LONG).show()
                    val activity = requireActivity() as EventQuestsActivity
                    // With a null rewardedVideoManager the safe call skips loading the ad.
                    activity.rewardedVideoManager?.loadAd()
                }
            }

            claimEvent.observe(viewLifecycleOwner) { event ->
                event?.consume()?.let {
                    val activity = requireActivity() as EventQuestsActivity
                    // The coins and experience are copied onto the activity's view model before
                    // the ad is shown and the dialog is dismissed, so the amounts outlive this
                    // fragment.
                    activity.viewModel.pendingReward =
                        QuestReward(reward.questReward.coins, reward.questReward.experience)
                    activity.rewardedVideoManager?.showAd(activity.getString(R.string.christmas_event_ad_unit_id))
                    dismiss()
                }
            }
        }

        // The close button claims the reward, the claim button claims it doubled through an ad.
        viewBinding.buttonClose.setOnClickListener(DialogClickListener(this, 0))
        viewBinding.buttonClaim.setOnClickListener(DialogClickListener(this, 1))
    }

    companion object
}
