/*
 * Builds one dependency for a reward dialog by id: an icon span or a ViewModel factory.
 */
package de.dralelia.brainstorm.gamenumbers.ui.reward

import android.text.style.ImageSpan
import de.dralelia.brainstorm.R

class RewardDependencyProvider(private val dialog: BaseDialogTileAchievedReward2048, private val id: Int) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            // Ids 0 and 1 need a DialogTileAchievedReward2048GameV2, and other ids need a
            // DialogTileAchievedReward2048Game; a mismatched dialog throws ClassCastException.
            0 -> ImageSpan((dialog as DialogTileAchievedReward2048GameV2).requireContext(), R.drawable.ic_tile_achived_reward_icon)
            1 -> TileAchievedClaimRewardDialogViewModel.TileAchievedClaimRewardDialogViewModelFactory((dialog as DialogTileAchievedReward2048GameV2).requireActivity().application)
            else -> TileAchievedClaimRewardDialogViewModel.TileAchievedClaimRewardDialogViewModelFactory((dialog as DialogTileAchievedReward2048Game).requireActivity().application)
        }
    }
}
