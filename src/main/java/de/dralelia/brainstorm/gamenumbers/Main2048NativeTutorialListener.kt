/*
 * Reacts to 2048 tutorial callbacks by changing the gameplay screen through the binding and the
 * activity's state. A step advance plays the continue animation. A step revert ends the tutorial:
 * it logs completion, re-enables controls, hides the tutorial and stores a shown flag.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import com.dralelia.numbergame.tutorial.Tutorial2048Listener
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.databinding.Activity2048GameplayBinding
import de.dralelia.brainstorm.helpers.PrefsHelper

internal class Main2048NativeTutorialListener(
    private val binding: Activity2048GameplayBinding,
    private val activity: Main2048Activity,
    view: Main2048View
) : Tutorial2048Listener(view) {
    override fun onStepAdvanced() {
        binding.tutorialAnimation.setAnimation(R.raw.lottie_continue)
        binding.tutorialAnimation.playAnimation()
    }

    override fun onStepReverted() {
        activity.tutorialActive = false
        activity.logAnalyticsEvent(MonitoringAction.Game2048TutorialComplete(activity.gameModeType.name).serialize())
        // With boosters on, the back booster is enabled, and the clear booster only if its own
        // flag allows. Without boosters, the plain undo button is enabled instead.
        if (activity.isBoostersEnabled) {
            binding.moveBackBooster.setEnabled(true)
            if (activity.clearBoosterEnabled) {
                binding.clearBoosterButton.setEnabled(true)
            }
        } else {
            binding.undo.setEnabled(true)
        }
        binding.buttonRestart.setEnabled(true)
        binding.tutorialAnimation.cancelAnimation()
        binding.tutorialContainer.setVisibility(View.GONE)
        PrefsHelper.putBoolean("de.dralelia.game_2048_tutorial_showed", true)
    }
}
