/*
 * Turns a tap on the reward dialog into one of two flows, picked by the action code given at
 * construction. Code 0 logs the watch-video click, then either starts the reward video in the
 * dialog's lifecycle scope or reports the video as unavailable. Every other code claims the reward
 * at once. The dialog's job field is the shared guard that keeps a video flow from starting twice.
 */
package de.dralelia.brainstorm.gamenumbers.ui.reward

import android.view.View
import androidx.lifecycle.lifecycleScope
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.gamenumbers.IMain2048Activity
import kotlinx.coroutines.launch

class RewardDialogClickListener constructor(
    private val dialog: DialogTileAchievedReward2048GameV2,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val rewardDialog = dialog
        when (action) {
            0 -> {
                rewardDialog.viewModel.trackMonitoring(
                    MonitoringEvent.ClickClaimRewardWatchVideo
                )
                // The cast throws unless the host activity implements IMain2048Activity.
                val activity = rewardDialog.requireActivity() as IMain2048Activity
                if (activity.isRewardVideoAvailable()) {
                    val animator = rewardDialog.animator
                    if (animator != null) {
                        animator.cancel()
                    }
                    if (rewardDialog.job == null) {
                        rewardDialog.job = rewardDialog.lifecycleScope.launch {
                            DialogTileAchievedReward2048GameV2.Companion.showRewardVideoCoroutine(rewardDialog)
                        }
                    }
                } else if (rewardDialog.job == null) {
                    rewardDialog.onRewardVideoUnavailable()
                }
            }

            1 -> {
                rewardDialog.claimReward()
            }

            else -> {
                rewardDialog.claimReward()
            }
        }
    }
}
