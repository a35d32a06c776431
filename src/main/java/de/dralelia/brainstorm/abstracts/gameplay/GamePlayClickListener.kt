/*
 * Handles the gameplay skip and hint buttons. A clickType of 0 logs a skip and ends the game at
 * questionIndex. Any other value is treated as a hint purchase, limited by the configured attempts
 * per game, which are checked against the fragment view model's attemptCount.
 */
package de.dralelia.brainstorm.abstracts.gameplay

import android.view.View

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.models.player.QuickBrainPlayer

import java.util.Locale

class GamePlayClickListener(
    private val fragment: BasePlayingFragment,
    private val questionIndex: Int,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                AnalyticsManager.logSkip(fragment.gameType.name.lowercase(Locale.getDefault()))
                fragment.finishGame(questionIndex)
            }

            else -> {
                AnalyticsManager.analytics?.track(MonitoringEvent.ClickGamePlayMathHint.instance.serialize())
                val maxAttempts = ConfigRepository.getMathHintsAllowedAttemptsPerGame()
                // The comparison is strictly less: with 3 allowed, the first three clicks pass and
                // the fourth shows the tooltip.
                if (fragment.viewModel.attemptCount < maxAttempts) {
                    // Without a time limit, a click within the limit does nothing beyond the
                    // analytics event.
                    if (fragment.hasTimeLimit()) {
                        val hintsCost = fragment.maxHints
                        QuickBrainPlayer.removeGold(hintsCost)
                        fragment.updateHintCounter(questionIndex - hintsCost, true)
                        fragment.onGameStarted()
                        // The attempt is counted only after gold is spent, so the next click's
                        // limit check sees it.
                        fragment.viewModel.attemptCount++
                        fragment.updateHintsUi()
                    }
                } else {
                    fragment.showTooltip(R.string.max_attempts_reached)
                }

            }
        }
    }

}
