/*
 * Handles tutorial callbacks for the game view. When a step advances, it loads and plays an
 * animation on the tutorial overlay. When a step is reverted, it ends the tutorial on the
 * activity, logs completion, restores the booster controls, hides the overlay and stores a
 * preference flag marking the tutorial as shown.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View

import com.dralelia.numbergame.tutorial.Tutorial2048Listener

import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.databinding.Activity2048GameplayCoinsRedesignBinding
import de.dralelia.brainstorm.helpers.PrefsHelper

internal class NativeTutorialListener(
    private val binding: Activity2048GameplayCoinsRedesignBinding,
    private val activity: Main2048ActivityCoinsRedesign,
    gameView: Main2048View
) : Tutorial2048Listener(gameView) {
    override fun onStepAdvanced() {
        // The animation is reloaded and replayed from its start on every advanced step.
        binding.tutorialAnimation.setAnimation(2131951630)
        binding.tutorialAnimation.playAnimation()
    }

    /**
     * This reads the activity's own viewBinding rather than the constructor's binding, and it
     * writes the preference only after the UI has been restored.
     */
    override fun onStepReverted() {
        val activityBinding = activity.viewBinding
        activity.apply {
            tutorialRunning = false
            logAnalyticsEvent(MonitoringAction.Game2048TutorialComplete(gameModeType.name).serialize())
            activityBinding.boosterBack.isEnabled = true
            activityBinding.boosterClean.isEnabled = true
            activityBinding.rewardVideoButton.alpha = 1f
            updateBoosters()

            with(activityBinding) {
                tutorialAnimation.cancelAnimation()
                tutorialOverlay.visibility = View.GONE
            }
            PrefsHelper.putBoolean("de.dralelia.game_2048_tutorial_showed", true)
        }
    }
}
