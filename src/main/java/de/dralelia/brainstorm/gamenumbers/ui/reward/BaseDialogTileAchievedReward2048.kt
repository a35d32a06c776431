/*
 * Holds the behavior shared by the 2048 tile-reward dialogs. Subclasses supply a layout through
 * layoutId, and this class inflates it, reads tile values and colors from the arguments, and maps
 * the stored RewardType to an icon. Its actions either hand the reward to the hosting 2048
 * activity's view model and start a rewarded video, or set an interstitial placement and show the
 * interstitial. Both then dismiss, and both do nothing once the fragment state is saved.
 */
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

abstract class BaseDialogTileAchievedReward2048 : BaseDialogFragment() {
    companion object {
        const val ARG_REWARD_ICON = "reward_extra"
    }

    enum class RewardType {
        BOOSTER_BACK, BOOSTER_CLEAN, COINS
    }

    /**
     * Subclasses must override this with a real layout resource, since onCreateView is final and
     * inflates whatever id this returns.
     */
    @get:LayoutRes
    open val layoutId: Int
        get() = 0

    // The values newInstance puts in the arguments, read through RewardArgumentProvider.
    val titleValue = lazy { RewardArgumentProvider(this, 0)() as Int }
    /**
     * tileValue delegates to the titleValue Lazy, so both share one read, while previousColor and
     * nextColor stay Lazy objects and are read through .value.
     */
    val tileValue by titleValue
    val tileColor by lazy { RewardArgumentProvider(this, 1)() as Int }
    val previousColor = lazy { RewardArgumentProvider(this, 2)() as Int }
    val nextColor = lazy { RewardArgumentProvider(this, 3)() as Int }
    val rewardValue by lazy { RewardArgumentProvider(this, 4)() as Int }

    final override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(layoutId, container)

    /**
     * ARG_REWARD_ICON must hold a RewardType, because the cast to a non-null type fails if it is
     * missing.
     */
    internal fun getRewardIcon() = when (arguments?.getSerializable(ARG_REWARD_ICON) as RewardType) {
        RewardType.COINS -> R.drawable.ic_coins
        RewardType.BOOSTER_BACK -> R.drawable.ic_booster_back
        RewardType.BOOSTER_CLEAN -> R.drawable.ic_booster_clean
    }

    internal fun applyReward(value: Int) {
        // Skipped after the state is saved, because dismissing then would throw; in that case the
        // reward is not applied.
        if (!isStateSaved) {
            with (requireActivity() as IMain2048Activity) {
                when (this) {
                    is Main2048Activity -> {
                        when (arguments?.getSerializable(ARG_REWARD_ICON) as RewardType) {
                            RewardType.BOOSTER_BACK -> viewModel.pendingBooster = BoosterRewardInfo(value, BoosterViewType.Back)
                            RewardType.BOOSTER_CLEAN -> viewModel.pendingBooster = BoosterRewardInfo(value, BoosterViewType.Clean)
                            RewardType.COINS -> viewModel.pendingCoins = value
                        }
                        // The pending reward is stored before the rewarded video is requested, so
                        // it is already in the view model when the video starts.
                        rewardedVideoManager?.show(getString(AppR.string.interstitial_placement_start_to_wait))
                    }
                    is Main2048ActivityCoins -> {
                        viewModel.pendingCoins = value
                        rewardedVideoManager?.show(getString(AppR.string.interstitial_placement_start_to_wait))
                    }
                    is Main2048ActivityCoinsRedesign -> {
                        viewModel.pendingCoins = value
                        rewardedVideoManager?.show(getString(AppR.string.interstitial_placement_start_to_wait))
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
                        // The placement name is set before showInterstitial so the interstitial is
                        // shown under this dialog's placement.
                        setInterstitialPlacementName(getString(AppR.string.interstitial_placement_dialog_tile_achieved_reward_2048))
                        interstitialBannerManager?.showInterstitial()
                    }
                    is Main2048ActivityCoins -> {
                        setInterstitialPlacementName(getString(AppR.string.interstitial_placement_dialog_tile_achieved_reward_2048))
                        interstitialBannerManager?.showInterstitial()
                    }
                    is Main2048ActivityCoinsRedesign -> {
                        setInterstitialPlacementName(getString(AppR.string.interstitial_placement_dialog_tile_achieved_reward_2048))
                        interstitialBannerManager?.showInterstitial()
                    }
                }
            }
            // Dismisses even when the host is none of the three activities and no ad was
            // requested.
            dismiss()
        }
    }

    internal fun showConnectionToast() {
        // With a network available, the user is asked to try again; without one, they are asked to
        // check their network.
        val message = if (AppUtils.isNetworkAvailable(requireContext())) {
            AppR.string.toast_try_again
        } else {
            AppR.string.toast_please_check_network
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
