/*
 * Shows a dialog whose content comes entirely from ChristmasRewardDialogViewModel LiveData. The
 * fragment reads the reward and event type from its arguments, passes them to the view-model
 * factory, and then binds each exposed value to a view. Navigation runs the other way as one-shot
 * events: the view model emits a NavigationViewCommand, and the fragment consumes it and either
 * dismisses and finishes the activity or dismisses and opens the referral dialog. Both extras must
 * be in the arguments before the view model is first accessed.
 */
package de.dralelia.brainstorm.ui.event.christmas.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.utils.bindings.setImageRes
import com.aldatra.utils.bindings.setIntText
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseDialogFragment
import de.dralelia.brainstorm.databinding.FragmentDialogChristmasRewardBinding
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.event.models.ConsumableEventReward

/**
 * Dialog shown at the end of the Christmas event, listing the experience, coins and optional badge
 * earned, with one action button that opens the referral dialog or closes the page.
 */
class ChristmasRewardDialogFragment : BaseDialogFragment() {

    /**
     * The factory takes the application and the reward and event type from the fragment
     * arguments.
     */
    override val viewModel: ChristmasRewardDialogViewModel by viewModels {
        ChristmasRewardDialogViewModel.ChristmasRewardDialogViewModelFactory(
            requireActivity().application,
            rewardLazy.value,
            badgeLazy.value
        )
    }

    /**
     * Read lazily because the arguments can only be reached once the fragment exists; the !!
     * throws if the "extra_reward" entry is missing or null.
     */
    val rewardLazy = lazy { requireArguments().getParcelable<ConsumableEventReward>("extra_reward")!! }

    /**
     * The cast throws if "extra_event_type" is absent, because null cannot be cast to the non-null
     * EventType.
     */
    val badgeLazy = lazy { requireArguments().getSerializable("extra_event_type") as EventType }

    private val viewBinding: FragmentDialogChristmasRewardBinding by viewBinding(FragmentDialogChristmasRewardBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The viewBinding delegate binds lazily to this returned view, so this layout must be the
        // one FragmentDialogChristmasRewardBinding was generated from.
        return inflater.inflate(R.layout.fragment_dialog_christmas_reward, container)
    }

    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each event is consumed once through consume, so a rotation or re-observe
        // does not dismiss or finish twice.
        viewModel.navigationCommand.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { command ->
                when (command) {
                    NavigationViewCommand.FinishPage -> {
                        dismiss()
                        requireActivity().finish()
                    }

                    NavigationViewCommand.ReferralDialog -> {
                        dismiss()
                        // Shown on the activity's fragment manager, so it is not tied to this
                        // dialog, which has just been dismissed.
                        RewardReferralDialogFragment().show(
                            requireActivity().supportFragmentManager,
                            "referralDialog"
                        )
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
        }

        viewModel.experienceReward.observe(viewLifecycleOwner) {
            viewBinding.experienceRewardTextView.setIntText(it)
        }
        viewModel.coinsReward.observe(viewLifecycleOwner) {
            viewBinding.coinsRewardTextView.setIntText(it)
        }
        viewModel.achievementBadgeTitle.observe(viewLifecycleOwner) {
            viewBinding.achievementBadgeTitle.text = it
        }
        viewModel.badgeIcon.observe(viewLifecycleOwner) {
            viewBinding.icBadge.setImageRes(it)
        }
        viewModel.isBadgeHidden.observe(viewLifecycleOwner) {
            // INVISIBLE rather than GONE keeps the badge's space, so the rest of the layout does
            // not shift when it is hidden.
            viewBinding.icBadge.visibility = if (it) View.INVISIBLE else View.VISIBLE
            viewBinding.achievementBadgeTitle.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }
        viewModel.hintImage.observe(viewLifecycleOwner) {
            viewBinding.hintImageView.setImageRes(it)
        }
        viewBinding.button.setOnClickListener(DialogClickListener(this, 2))
    }
}
