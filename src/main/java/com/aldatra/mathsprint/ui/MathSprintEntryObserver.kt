/*
 * Clears MathSprint's shared ad and reward state when the host activity is destroyed for good. The
 * cleanup runs only when the activity is finishing. If the activity is destroyed while not
 * finishing, the ad managers, the pending reward, the host id and any queued rewards are all kept.
 */
package com.aldatra.mathsprint.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.aldatra.mathsprint.MathSprint
import com.aldatra.mathsprint.MathSprintRewards
import de.dralelia.brainstorm.ui.math_sprint.MathSprintHostActivity

class MathSprintEntryObserver(private val activity: MathSprintHostActivity) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        if (activity.isFinishing) {
            // When no ads delegate is set, the safe call skips this block.
            MathSprint.adsDelegate?.apply {
                interstitialBannerManager = null
                rewardedVideoManager = null
                pendingReward = null
                hostActivityId = null
            }
            // Discard rewards still waiting in the channel.
            while (MathSprintRewards.rewardChannel.tryReceive().isSuccess) Unit
        }
    }
}
