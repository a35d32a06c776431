/*
 * The add-booster dialog's two buttons. 0, close: the dialog's onCloseClick, then it is dismissed.
 * 1, get free: a rewarded video is shown when one is ready; its reward hands one booster of the
 * dialog's type back to the gameplay (through the gameplay entry's saved state) and closes the
 * dialog. With no video ready (the ad stand-in never fills) the player is told so and nothing is
 * granted.
 */
package unnamed

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.ads.rewarded.ironsource.RewardedAdCollector
import com.aldatra.ads.rewarded.ironsource.collectRewardedAds
import com.aldatra.arrows.R
import com.aldatra.arrows.analytics.monitoring.MonitoringEvent
import com.aldatra.arrows.ui.gameplay.AddBoosterRewardCounts
import com.aldatra.arrows.ui.gameplay.GamePlayViewModel
import com.aldatra.arrows.ui.gameplay.dialog.AddBoosterDialogFragment
import com.aldatra.arrows.ui.gameplay.dialog.AddBoosterDialogFragmentArgs
import com.aldatra.utils.AppUtils
import com.unity3d.mediation.rewarded.LevelPlayReward
import de.dralelia.brainstorm.analytics.AnalyticsManager

class DialogActionCallback(private val fragment: AddBoosterDialogFragment, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.onCloseClick()
                fragment.dismiss()
            }
            else -> getFree()
        }
    }

    private fun getFree() {
        val type = AddBoosterDialogFragmentArgs.fromBundle(fragment.requireArguments()).boosterType
        fragment.viewModel.sendEvent(MonitoringEvent.ClickAddBoosterGetFree)
        val manager = IronSourceRewardedVideoManager(
            fragment.requireActivity(), fragment.getString(2132017185), AnalyticsManager.analytics
        )
        if (manager.isAdReady()) {
            fragment.viewLifecycleOwner.collectRewardedAds(manager, object : RewardedAdCollector {
                override fun onAdRewarded(reward: LevelPlayReward) {
                    AddBoosterRewardCounts.checkSupportedType(type)
                    fragment.findNavController().previousBackStackEntry?.savedStateHandle
                        ?.set(GamePlayViewModel.KEY_BOOSTER_REWARD, type)
                    fragment.dismiss()
                }
            })
            manager.showAd(null)
        } else {
            manager.release()
            val text = if (AppUtils.isOnline(fragment.requireActivity().application)) {
                R.string.arrows_rewarded_not_ready
            } else {
                R.string.arrows_rewarded_offline
            }
            Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
        }
    }
}
