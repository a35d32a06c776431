/*
 * Reacts to the 2048 tutorial starting and ending on the coins gameplay screen. On start it loads
 * the swipe animation into the animation view. On completion it clears the activity's tutorial
 * flag and logs an event tagged with the game mode name. It then re-enables the action controls,
 * hides the overlay and records in preferences that the tutorial was shown.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import com.aldatra.analytics.Analytics
import com.aldatra.analytics.AnalyticsEvent
import com.dralelia.numbergame.tutorial.Tutorial2048Listener
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.databinding.Activity2048GameplayCoinsBinding
import de.dralelia.brainstorm.helpers.PrefsHelper

class StartNativeTutorialListener(
    private val binding: Activity2048GameplayCoinsBinding,
    private val coins: Main2048ActivityCoins,
    view: Main2048View
) : Tutorial2048Listener(view) {

    override fun onTutorialStart() {
        binding.swipeAnimation.setAnimation(R.raw.swipe)
        binding.swipeAnimation.e()
    }

    override fun onTutorialComplete() {
        coins.getGameBinding().apply {
            coins.tutorialActive = false
            val event: AnalyticsEvent =
                MonitoringAction.Game2048TutorialComplete("${coins.gameMode.name}").serialize()
            val analytics: Analytics? = AnalyticsManager.analytics
            analytics?.logEvent(event)
            // With boosters, the activity refreshes the booster buttons itself. Without them, the
            // first action layout is enabled here and again below.
            if (coins.hasBoosters()) {
                coins.updateBoosterButtons()
            } else {
                firstActionLayout.isEnabled = true
            }
            secondActionLayout.isEnabled = true
            swipeAnimation.c()
            tutorialOverlay.visibility = View.GONE

            if (coins.hasBoosters()) {
                firstBoosterIcon.isEnabled = true
                secondBoosterIcon.isEnabled = true
            } else {
                firstActionLayout.isEnabled = true
            }

            // Set last, so the flag is written only after the screen has been restored.
            PrefsHelper.putBoolean("de.dralelia.game_2048_tutorial_showed", true)
        }
    }
}
