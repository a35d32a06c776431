/*
 * Turns the 2048 board's state changes into app actions, with every step going through the
 * activity passed in. On game over it logs the mode, resets this mode's reward-video coin counter,
 * submits the score to the activity's leaderboard and schedules the continue dialog to close. On a
 * win it clears the undo history and refreshes the booster or undo controls and the scores. For
 * event modes it then finishes the active quest and opens the game-over screen; otherwise it
 * grants gold and experience in place and shows a message. Score changes only refresh the score
 * views.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.dralelia.numbergame.game.MainGame
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.data.gameover.GameFinishState
import de.dralelia.brainstorm.data.gameover.GameOverData
import de.dralelia.brainstorm.gamenumbers.settings.GameMode
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.gameover.quest.EventQuestGameOverImpl
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Reacts to game over and win events of the 2048 board.
 */
class GameStatusListener(private val activity: Main2048ActivityCoins) :
    MainGame.GameStatusChangeListener {

    override fun onGameStateChanged(gameOver: Boolean, won: Boolean) {
        if (gameOver) {
            // Game over is checked before won, so a call with both flags true takes only this
            // branch.
            track(MonitoringAction.Game2048GameOver(activity.gameModeType.name))
            // The key is built per mode, so only the current mode's counter goes back to 0.
            PrefsHelper.putInt(0, activity.getPrefKeyForMode("coins_for_reward_video_2048_counter"))
            activity.viewModel.coinsPer1024 = 0

            val score = activity.gameplayBinding.gameView.game.getScore()
            activity.submitScore(activity.leaderboardId, score.toLong())
            // Runs in the activity's lifecycle scope, so the 1.5 s wait is cancelled if the
            // activity is destroyed first.
            activity.lifecycleScope.launch { activity.hideContinueDialogAfterDelay() }
            activity.updateBoosterAlpha()
        } else if (won) {
            // Clearing the history here means undo cannot step back past the winning move.
            activity.gameplayBinding.gameView.game.grid.clearUndoList()

            if (activity.isCoinsEnabled) {
                activity.updateBoosterAlpha()
            } else {
                activity.gameplayBinding.let {
                    val game = activity.gameplayBinding.gameView.game
                    // With an allowance of 3 but the history just cleared, min(3, 0) = 0 and the
                    // button is disabled; a null grid falls back to the allowance alone.
                    val grid = game.grid
                    // Undo is possible only while both the allowance and the stored history are non-empty
                    it.undoButton.isEnabled =
                        (if (grid != null) Math.min(game.undoCount, grid.undoList.size) else game.undoCount) > 0
                    it.undoCountText.visibility = View.GONE
                    it.undoCountText.text = activity.undoMovesLeft.toString()
                }
            }
            activity.updateScoreViews()

            // Throws if no mode is set; the event branch likewise needs an event type and an
            // active quest.
            val gameMode = activity.gameMode!!
            if (
                gameMode.mode == GameModeType.EVENT_LITE ||
                gameMode.mode == GameModeType.EVENT_MEDIUM ||
                gameMode.mode == GameModeType.EVENT_HIGH
            ) {
                val questManager = DraleLiaApplication.getQuestManager()
                val eventManager = DraleLiaApplication.getEventManager(activity.eventType!!)
                val quest = eventManager.activeQuest!!
                val eventQuest = eventManager.finishQuest(quest)
                // Fixed event reward of 12 experience and 50 gold, with no hints or pauses,
                // carrying the finished quest.
                val complication = Complication(
                    _experience = 12,
                    _gold = 50,
                    hints = 0,
                    _pauses = 0,
                    _complicationType = Complication.ComplicationType.TABLE_2048,
                    motivationPackage = 0,
                    players = mutableSetOf(),
                    _eventQuest = eventQuest,
                    _eventType = activity.eventType
                )
                val highScore = GameMode.getHighScore(gameMode.mode)

                // Opens the game-over screen with a WIN state, the mode's high score and an
                // event-quest result built from the same complication.
                GameOverActivity.start(
                    activity,
                    GameOverData(
                        "",
                        "",
                        "",
                        "",
                        2048,
                        highScore,
                        GameType.TABLE_2048,
                        GameFinishState.WIN,
                        EventQuestGameOverImpl(
                            GameType.TABLE_2048,
                            QuickBrainPlayer.getInstance(),
                            complication,
                            "",
                            true
                        )
                    )
                )
            } else {
                // Wow they won
                QuickBrainPlayer.addGold(gameMode.coinsCount)
                // Experience comes from the mode's premium coin count, the same figure shown as
                // the second number in the win message.
                QuickBrainPlayer.addExperience(gameMode.coinsCountPremium)
                activity.updateScoreViews()
                // Both counts are already strings, so Locale.ENGLISH only governs how the template
                // itself is formatted.
                val wonString = String.format(
                    Locale.ENGLISH,
                    activity.getString(R.string.game2048_you_won),
                    gameMode.coinsCount.toString(),
                    gameMode.coinsCountPremium.toString()
                )
                Snackbar.g(
                    activity.gameplayBinding.gameView,
                    wonString
                ).h()

                track(MonitoringAction.Game2048Won(gameMode.mode.name))
            }
        }
    }

    override fun onScoreChanged() {
        activity.updateScoreViews()
    }

    /**
     * Serializes the action and logs it only when an analytics instance exists; otherwise the
     * event is dropped.
     */
    private fun track(action: MonitoringAction) {
        val event = action.serialize()
        AnalyticsManager.getAnalytics()?.logEvent(event)
    }
}
