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
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.gameover.quest.EventQuestGameOverImpl
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class GameStatusListener(
    private val activity: Main2048Activity
) : MainGame.GameStatusChangeListener {

    /**
     * isGameOver is checked first, so when both flags are set only the game-over branch runs.
     */
    override fun onGameStateChanged(isGameOver: Boolean, move: Boolean) {
        when {
            isGameOver -> {
                // Track game over event for analytics
                activity.gameModeType.name.let { mode ->
                    MonitoringAction.Game2048GameOver(mode).serialize().let { event ->
                        AnalyticsManager.analytics?.track(event)
                    }
                }

                // Submit score to leaderboard
                val score = activity.gameplayBinding.gameView.getGame().currentScore()
                // The score is read from the game before the continue dialog can change the game.
                activity.submitScore(activity.leaderboardResId, score)

                // Show continue dialog after a brief delay
                activity.lifecycleScope.launch {
                    // The dialog opens 1.5 s later inside lifecycleScope, so it is cancelled if
                    // the activity is destroyed first.
                    delay(1500)
                    activity.showContinueDialog(false)
                }

                activity.updateBoosterViews()
            }

            // Despite the move flag, this branch finishes an event quest or awards coins and
            // experience, which makes it the win path.
            move -> {
                // Handle game move
                activity.gameplayBinding.gameView.getGame().grid.onMoveApplied()

                // Update undo button state when boosters are disabled
                if (activity.isBoostersEnabled()) {
                    activity.updateBoosterViews()
                } else {
                    // Simple undo button - enable if there are undos available
                    activity.gameplayBinding.undoButton.isEnabled = activity.gameplayBinding.gameView.getGame().undoCount > 0
                    // With boosters disabled, the counter text is updated but stays hidden.
                    activity.gameplayBinding.undoCountText.visibility = View.GONE
                    activity.gameplayBinding.undoCountText.text = activity.undoCount.toString()
                }

                // Update UI score display
                activity.updateScoreViews()

                // Event modes finish the active quest
                val modeType = activity.gameMode!!.mode
                // The three event modes end the active quest and open the game over screen instead
                // of awarding coins.
                if (modeType == GameModeType.EVENT_LITE ||
                    modeType == GameModeType.EVENT_MEDIUM ||
                    modeType == GameModeType.EVENT_HIGH
                ) {
                    // eventType, activeQuest and gameMode are non-null asserted and throw if
                    // missing in an event mode.
                    val eventManager = DraleLiaApplication.getEventManager(activity.eventType!!)
                    val quest = eventManager.activeQuest!!

                    // finishQuest returns the quest that is passed to Complication.
                    val finishedQuest = eventManager.finishQuest(quest)

                    val complication = Complication(
                        12,
                        50,
                        0,
                        0,
                        Complication.ComplicationType.TABLE_2048,
                        0,
                        LinkedHashSet(),
                        finishedQuest,
                        activity.eventType
                    )

                    val player = QuickBrainPlayer.getInstance()

                    val questGameOverImpl = EventQuestGameOverImpl(
                        GameType.TABLE_2048,
                        player,
                        complication,
                        "",
                        true
                    )

                    // Start game over activity
                    GameOverActivity.start(
                        activity,
                        GameOverData(
                            "",
                            "",
                            "",
                            "",
                            2048,
                            GameMode.getHighScore(activity.gameMode!!.mode),
                            GameType.TABLE_2048,
                            GameFinishState.WIN,
                            questGameOverImpl
                        )
                    )
                } else {

                    // Rewards of the current game mode
                    val coinsReward = activity.gameMode!!.coinsCount
                    // The experience reward comes from coinsCountPremium.
                    val experienceReward = activity.gameMode!!.coinsCountPremium

                    // Award the rewards: coins and experience points
                    QuickBrainPlayer.addGold(coinsReward)
                    // Gold and experience are added before the score views refresh, so the refresh
                    // sees the new totals.
                    QuickBrainPlayer.addExperience(experienceReward)

                    activity.updateScoreViews()

                    // Locale.ENGLISH keeps number formatting the same on every device locale.
                    val rewardMessage = String.format(
                        Locale.ENGLISH,
                        activity.getString(R.string.dialog_dual_round_won),
                        coinsReward.toString(),
                        experienceReward.toString()
                    )

                    // Show reward message to user
                    Snackbar.g(activity.gameplayBinding.gameView, rewardMessage).h()

                    // Track victory for analytics
                    activity.gameMode!!.mode.name.let { mode ->
                        MonitoringAction.Game2048Won(mode).serialize().let { event ->
                            AnalyticsManager.analytics?.track(event)
                        }
                    }
                }
            }
        }
    }

    /**
     * Any score change only redraws the score views; nothing is saved here.
     */
    override fun onScoreChanged() {
        activity.updateScoreViews()
    }

}
