/*
 * Handles both dialog buttons by id: id 0 closes the dialog, and any other id tries to claim the
 * reward.
 */
package de.dralelia.brainstorm.gamenumbers.ui.reward

import android.view.View
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.gamenumbers.IMain2048Activity

class RewardClickListener(private val game: DialogTileAchievedReward2048Game, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> game.showAdAndDismiss()
            else -> {
                // The claim click is tracked before the check, whether or not a video is
                // available.
                game.viewModelLazy.value.trackMonitoring(MonitoringEvent.ClickClaimRewardWatchVideo.instance)
                // The host activity must implement IMain2048Activity; otherwise the cast throws.
                with(game.requireActivity() as IMain2048Activity) {
                    if (isRewardVideoAvailable()) {
                        game.applyReward(game.rewardValue)
                    } else {
                        game.showConnectionToast()
                    }
                }
            }
        }
    }
}
