/*
 * Reacts to tutorial step changes on the coins gameplay screen. On advancing, it plays the
 * tutorial animation on the binding it was given. On reverting, it ends the tutorial on the screen
 * held in coins: it clears that screen's tutorial flag, logs a completion event with the game mode
 * name, re-enables the controls, hides the overlay and stores true under a fixed preference key.
 * Two bindings are involved: the one passed in and coins.viewBinding, which onStepReverted uses.
 */
package de.dralelia.brainstorm.gamenumbers

import androidx.core.view.isVisible
import com.dralelia.numbergame.tutorial.Tutorial2048Listener
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.databinding.Activity2048GameplayCoinsBinding
import de.dralelia.brainstorm.helpers.PrefsHelper

internal class Main2048ActivityCoinsNativeTutorialListener(
    private val binding: Activity2048GameplayCoinsBinding,
    private val coins: Main2048ActivityCoins,
    localGameView: Main2048View,
) : Tutorial2048Listener(localGameView) {
    override fun onStepAdvanced() {
        // Each advanced step loads the animation resource again and starts it.
        binding.tutorialAnimation.setAnimation(2131951630)
        binding.tutorialAnimation.playAnimation()
    }

    override fun onStepReverted() {
        coins.viewBinding.apply {
            coins.tutorialActive = false
            coins.logAnalyticsEvent(MonitoringAction.Game2048TutorialComplete(coins.gameModeType.name).serialize())
            // In coins mode the booster alpha is refreshed here and the booster buttons are
            // enabled below; without coins only the move-back button is enabled.
            if (coins.coinsEnabled) {
                coins.updateBoosterAlpha()
            } else {
                moveBackButton.isEnabled = true
            }
            restartButton.isEnabled = true
            // Stopped before its overlay is hidden so it does not keep running while invisible.
            tutorialAnimation.cancelAnimation()
            tutorialOverlay.isVisible = false

            if (coins.coinsEnabled) {
                undoMove.isEnabled = true
                doneButton.isEnabled = true
            } else {
                moveBackButton.isEnabled = true
            }
            // Written last, after the controls are restored, so the flag persists beyond this
            // screen.
            PrefsHelper.putBoolean("de.dralelia.game_2048_tutorial_showed", true)
        }
    }
}
