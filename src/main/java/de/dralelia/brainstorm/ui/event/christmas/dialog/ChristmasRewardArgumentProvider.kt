/*
 * Returns, on each call, one value chosen by the kind code: the reward or event type from a
 * ChristmasRewardDialogFragment's arguments, or a view-model factory for that fragment or for a
 * RewardReferralDialogFragment.
 */
package de.dralelia.brainstorm.ui.event.christmas.dialog

import de.dralelia.brainstorm.abstracts.fragment.BaseDialogFragment
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.event.models.ConsumableEventReward

class ChristmasRewardArgumentProvider(
    private val fragment: BaseDialogFragment,
    private val kind: Int,
):  () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // A missing argument bundle or a missing "extra_reward" entry throws at the non-null
            // assertion.
            0 -> {
                (this.fragment as ChristmasRewardDialogFragment).arguments
                    ?.getParcelable<ConsumableEventReward>("extra_reward")!!
            }

            1 -> {
                (this.fragment as ChristmasRewardDialogFragment).arguments
                    ?.getSerializable("extra_event_type") as EventType
            }

            // requireActivity throws unless the fragment is attached, so only call this while it
            // is attached.
            2 -> {
                ChristmasRewardDialogViewModel.ChristmasRewardDialogViewModelFactory(
                    (this.fragment as ChristmasRewardDialogFragment).requireActivity().application,
                    (this.fragment as ChristmasRewardDialogFragment).rewardLazy.value,
                    (this.fragment as ChristmasRewardDialogFragment).badgeLazy.value
                )
            }

            else -> {
                // Every other kind, negative ones included, ends up here.
                RewardReferralDialogViewModel.RewardReferralDialogViewModelFactory(
                    (this.fragment as RewardReferralDialogFragment).requireActivity().application
                )
            }
        }
    }
}
