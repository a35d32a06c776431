/*
 * Fills a reward dialog for a reached 2048 tile: the title shows the tile value on the tile's
 * color, followed by a "+amount" line and the reward icon. The close and claim buttons both
 * delegate to RewardClickListener. The close button is shown at once or faded in later, depending
 * on a config value. Callers should build instances through newInstance, which puts the tile and
 * reward data into the fragment arguments.
 */
package de.dralelia.brainstorm.gamenumbers.ui.reward

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.ColorUtils
import com.aldatra.utils.bindings.setBackgroundTint
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.databinding.DialogTileAchievedClaimRewardBinding
import de.dralelia.brainstorm.gamenumbers.ui.reward.BaseDialogTileAchievedReward2048.RewardType
import de.dralelia.brainstorm.gamenumbers.ui.reward.TileAchievedClaimRewardDialogViewModel.TileAchievedClaimRewardDialogViewModelFactory
import de.dralelia.brainstorm.helpers.ConfigRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DialogTileAchievedReward2048Game : BaseDialogTileAchievedReward2048() {

    override val layoutId: Int
        get() = R.layout.dialog_tile_achieved_claim_reward

    private val viewBinding by viewBinding(DialogTileAchievedClaimRewardBinding::bind)

    /**
     * Public so that RewardClickListener can record monitoring events on the same ViewModel; the
     * factory supplies the application because the ViewModel takes it as a constructor argument.
     */
    val viewModelLazy = viewModels<TileAchievedClaimRewardDialogViewModel> {
        TileAchievedClaimRewardDialogViewModelFactory(
            requireActivity().application
        )
    }

    /**
     * Hands the lazily created ViewModel to the base class under its BaseViewModel type.
     */
    override val viewModel: BaseViewModel get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            // A tile color of 0 means no color was passed, so the tint falls back to the tile_8
            // color.
            txtTitle.setBackgroundTint(if (tileColor != 0) tileColor else ContextCompat.getColor(requireContext(), R.color.tile_8))
            // The text color follows the tile's brightness: dark text on light tiles, light text
            // on dark ones.
            val isLightColor = ColorUtils.isLightColor(tileColor)
            txtTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isLightColor) R.color.textColorDark else R.color.textColorLight
                )
            )
            txtTitle.text = tileValue.toString()
            // A reward value of 35 gives the text "+35".
            txtRewardTitle.text = StringBuilder().apply {
                append("+")
                append(rewardValue)
            }.toString()
            rewardIcon.setImageResource(getRewardIcon())

            // The close button is shown right away or faded in after the configured delay in seconds
            val popUpDelay = ConfigRepository.getGame2048ClaimRewardNoThanksButtonDelay()
            if (popUpDelay == 0) {
                btnClose.visibility = View.VISIBLE
            } else {
                lifecycleScope.launch {
                    // The config value is in seconds, so 3 becomes 3000 ms; lifecycleScope cancels
                    // the wait if the fragment is destroyed first.
                    delay(popUpDelay * 1000L)
                    AnimationHelper.fadeIn(btnClose, 750L, null)
                }
            }

            // Ids 0 and 1 pick the branch in RewardClickListener: 0 closes through
            // showAdAndDismiss, 1 runs the claim path.
            btnClose.setOnClickListener(RewardClickListener(this@DialogTileAchievedReward2048Game, 0))
            btnClaim.setOnClickListener(RewardClickListener(this@DialogTileAchievedReward2048Game, 1))
        }
    }


    companion object {

        /**
         * Bundle keys must match those read by RewardArgumentProvider; the enum RewardType is
         * stored as a Serializable.
         */
        @JvmStatic
        fun newInstance(
            tileValue: Int,
            tileColor: Int,
            rewardType: RewardType
        ): DialogTileAchievedReward2048Game {
            return DialogTileAchievedReward2048Game().apply {
                arguments = bundleOf(
                    "tile_extra" to tileValue,
                    "tile_color_extra" to tileColor,
                    "reward_extra" to rewardType,
                )
            }
        }
    }
}
