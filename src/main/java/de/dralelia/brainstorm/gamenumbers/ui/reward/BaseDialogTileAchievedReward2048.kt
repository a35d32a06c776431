package de.dralelia.brainstorm.gamenumbers.ui.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.remoteconfig.R
import com.aldatra.utils.AppUtils
import com.aldatra.remoteconfig.R as AppR
import de.dralelia.brainstorm.abstracts.fragment.BaseDialogFragment
import de.dralelia.brainstorm.gamenumbers.IMain2048Activity
import de.dralelia.brainstorm.gamenumbers.Main2048Activity
import de.dralelia.brainstorm.gamenumbers.Main2048ActivityCoins
import de.dralelia.brainstorm.gamenumbers.Main2048ActivityCoinsRedesign
import de.dralelia.brainstorm.gamenumbers.data.BoosterRewardInfo

/**
 * Subclasses supply the layout and the title, tile, count, amount and reward values through
 * arguments; the reward kind is read from ARG_REWARD_ICON.
 */
abstract class BaseDialogTileAchievedReward2048 : BaseDialogFragment() {
    companion object {
        const val ARG_REWARD_ICON = "reward_extra"
    }

    internal enum class RewardType {
        BOOSTER_BACK, BOOSTER_CLEAN, COINS
    }

    /**
     * Subclasses must override this, because the default of 0 is not a valid layout to inflate.
     */
    @get:LayoutRes
    open val layoutId: Int
        get() = 0

    private val titleValue by lazy { requireArguments().getInt("title_text_res_extra") }
    val tileValue by lazy { requireArguments().getInt("tile_res_extra") }
    private val countValue by lazy { requireArguments().getInt("count_res_extra") }
    private val amountValue by lazy { requireArguments().getInt("amount_res_extra") }
    val rewardValue by lazy { requireArguments().getInt("reward_res_extra") }

    /**
     * Passes the container without attachToRoot=false, so the inflated view is attached to it when
     * the container is not null.
     */
    final override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(layoutId, container)

    /**
     * The cast fails if the argument is missing or is not a RewardType, so callers must always set
     * ARG_REWARD_ICON.
     */
    internal fun getRewardIcon() = when (arguments?.getSerializable(ARG_REWARD_ICON) as RewardType) {
        RewardType.COINS -> AppR.drawable.ic_coins
        RewardType.BOOSTER_BACK -> R.drawable.ic_booster_back
        RewardType.BOOSTER_CLEAN -> R.drawable.ic_booster_clean
    }

    internal fun applyReward(value: Int) {
        // Skipped after state is saved, because dismissing then would throw; the reward is then
        // not applied either.
        if (!isStateSaved) {
            with (requireActivity() as IMain2048Activity) {
                when (this) {
                    is Main2048Activity -> {
                        when (arguments?.getSerializable(ARG_REWARD_ICON) as RewardType) {
                            RewardType.BOOSTER_BACK -> viewModel.boosterReward = BoosterRewardInfo(value, BoosterViewType.Back)
                            RewardType.BOOSTER_CLEAN -> viewModel.boosterReward = BoosterRewardInfo(value, BoosterViewType.Clean)
                            RewardType.COINS -> viewModel.coinsReward = value
                        }
                        // The reward is stored on the view model before the rewarded ad is shown,
                        // so it is ready when the ad flow completes.
                        iRewardedVideo?.showAd(getString(AppR.string.interstitial_placement_start_to_wait))
                    }
                    is Main2048ActivityCoins -> {
                        viewModel.coinsReward = value
                        iRewardedVideo?.showAd(getString(AppR.string.interstitial_placement_start_to_wait))
                    }
                    is Main2048ActivityCoinsRedesign -> {
                        viewModel.coinsReward = value
                        iRewardedVideo?.showAd(getString(AppR.string.interstitial_placement_start_to_wait))
                    }
                }
            }
            dismiss()
        }
    }

    internal fun showAdAndDismiss() {
        if (!isStateSaved) {
            with(requireActivity()) {
                when (this) {
                    is Main2048Activity -> {
                        // The placement is set before show(), so the interstitial is attributed to
                        // this dialog.
                        interstitialPlacement = getString(AppR.string.interstitial_placement_dialog_tile_achieved_reward_2048)
                        iInterstitial?.show()
                    }
                    is Main2048ActivityCoins -> {
                        interstitialPlacement = getString(AppR.string.interstitial_placement_dialog_tile_achieved_reward_2048)
                        iInterstitial?.show()
                    }
                    is Main2048ActivityCoinsRedesign -> {
                        interstitialPlacement = getString(AppR.string.interstitial_placement_dialog_tile_achieved_reward_2048)
                        iInterstitial?.show()
                    }
                }
            }
            dismiss()
        }
    }

    internal fun showConnectionToast() {
        // With a network connection the failure is treated as transient and a retry is suggested;
        // otherwise the user is asked to check the network.
        val message = if (AppUtils.isNetworkAvailable(requireContext())) {
            AppR.string.toast_try_again
        } else {
            AppR.string.toast_please_check_network
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
