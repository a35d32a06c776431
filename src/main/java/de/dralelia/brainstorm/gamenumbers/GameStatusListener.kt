/*
 * Routes game status callbacks to one of two activity types. On game over, both handlers track
 * analytics, submit the score and schedule continue-dialog handling. When the won flag is set,
 * both clear undo history and refresh the undo and score views. Then, in event modes, they finish
 * the active quest and open the game over screen; in other modes, they award coins and experience
 * and show a snackbar. Score changes simply refresh the score views.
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Exactly one of these two is non-null, depending on which public constructor was used.
 */
internal class GameStatusListener private constructor(
    private val plainActivity: Main2048Activity?,
    private val coinsActivity: Main2048ActivityCoins?
) : MainGame.GameStatusChangeListener {

    constructor(activity: Main2048Activity) : this(activity, null)

    constructor(activity: Main2048ActivityCoins) : this(null, activity)

    /**
     * Passes both flags unchanged to the overload that matches the stored activity. Each handler
     * checks game over first, so a call with both flags true takes only the game over path.
     */
    override fun onGameStateChanged(gameOver: Boolean, won: Boolean) {
        plainActivity?.let { onGameStateChanged(it, gameOver, won) }
        coinsActivity?.let { onGameStateChanged(it, gameOver, won) }
    }

    /**
     * Handles the plain activity. The third parameter receives the won flag.
     */
    private fun onGameStateChanged(activity: Main2048Activity, isGameOver: Boolean, move: Boolean) {
        when {
            isGameOver -> {
                // Track game over event for analytics
                activity.gameModeType.name.let { mode ->
                    MonitoringAction.Game2048GameOver(mode).serialize().let { event ->
                        AnalyticsManager.analytics?.track(event)
                    }
                }

                // Submit score to leaderboard
                val score = activity.viewBinding.gameView.game.score
                // The score is read from the live game at the moment of game over and submitted to
                // the activity's leaderboard resource.
                activity.submitScore(activity.leaderboardResId, score)

                // Show continue dialog after a brief delay
                activity.lifecycleScope.launch {
                    // The dialog waits 1.5 seconds inside lifecycleScope, so the coroutine is
                    // cancelled if the lifecycle ends first. The booster views below update at
                    // once, before the dialog appears.
                    delay(1500)
                    activity.showContinueDialog(false)
                }

                activity.updateBoosterViews()
            }

            // Reached only when the game is not over and the won flag is true.
            move -> {
                // Handle game move
                activity.viewBinding.gameView.game.grid.clearUndoList()
                // Undo history and stored undo scores are cleared together, so no move from this
                // round can be undone.
                activity.viewBinding.gameView.game.undoScores.clear()

                // Update undo button state when boosters are disabled
                if (activity.isBoostersEnabled) {
                    // With boosters enabled, the booster views hold the undo state. Otherwise the
                    // plain undo button is enabled only when undoCount is positive.
                    activity.updateBoosterViews()
                } else {
                    // Simple undo button - enable if there are undos available
                    activity.viewBinding.undo.isEnabled = activity.undoCount > 0
                    // The counter text is still updated even though its view is hidden.
                    activity.viewBinding.undoClickableText.visibility = View.GONE
                    activity.viewBinding.undoClickableText.text = activity.undoCount.toString()
                }

                // Update UI score display
                activity.updateScoreViews()

                // Event modes finish the active quest
                val modeType = activity.gameMode!!.mode
                // Only the three event modes take the quest path; every other mode gets coins and
                // experience. gameMode and eventType are force-unwrapped, so both must be set
                // before a win in these modes.
                if (modeType == GameModeType.EVENT_LITE ||
                    modeType == GameModeType.EVENT_MEDIUM ||
                    modeType == GameModeType.EVENT_HIGH
                ) {
                    val eventManager = DraleLiaApplication.getEventManager(activity.eventType!!)
                    // An event-mode win needs an active quest; if getActiveQuest() returns null,
                    // this line throws.
                    val quest = eventManager.getActiveQuest()!!

                    // The quest returned by finishQuest, not the active one, goes into the
                    // Complication.
                    val finishedQuest = eventManager.finishQuest(quest)

                    // The arguments are positional here. The coins handler builds the same values
                    // with named parameters, such as level 12 and timeLimit 50.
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

                    // These arguments match those built in the coins activity handler, including
                    // the empty string and the true flag.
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
                    // Both reward values are read before awarding, so the message shows exactly
                    // what was added.
                    val experienceReward = activity.gameMode!!.coinsCountPremium

                    // Award the rewards: coins and experience points
                    QuickBrainPlayer.addGold(coinsReward)
                    // Experience comes from the mode's coinsCountPremium.
                    QuickBrainPlayer.addExperience(experienceReward)

                    // The score views refresh a second time so they show the newly awarded gold
                    // and experience.
                    activity.updateScoreViews()

                    // Coins, then experience, are formatted as strings with Locale.ENGLISH, so the
                    // output does not depend on the device locale.
                    val rewardMessage = String.format(
                        Locale.ENGLISH,
                        activity.getString(R.string.dialog_dual_round_won),
                        coinsReward.toString(),
                        experienceReward.toString()
                    )

                    // Show reward message to user
                    Snackbar.make(activity.viewBinding.gameView, rewardMessage, Snackbar.LENGTH_LONG).show()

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
     * Forwards score changes to whichever activity is set; the null one is skipped.
     */
    override fun onScoreChanged() {
        plainActivity?.updateScoreViews()
        coinsActivity?.updateScoreViews()
    }

    /**
     * Handles the coins activity and mirrors the plain handler. On game over, it also resets the
     * reward video counter and uses booster alpha instead of booster views.
     */
    private fun onGameStateChanged(activity: Main2048ActivityCoins, gameOver: Boolean, won: Boolean) {
        if (gameOver) {
            track(MonitoringAction.Game2048GameOver(activity.gameModeType.name))
            // Zero is written both to the preference key built by the activity and to the view
            // model counter, so both counters restart together.
            PrefsHelper.putInt(0, activity.buildPrefKey("coins_for_reward_video_2048_counter"))
            activity.viewModel.rewardCounter = 0

            val score = activity.viewBinding.gameView.game.score
            activity.submitScore(activity.leaderboardResId, score)
            // Here the activity's own delayed call is launched, and it is tied to lifecycleScope.
            activity.lifecycleScope.launch { activity.hideContinueDialogAfterDelay() }
            // Booster alpha is updated at once, without waiting for the delayed call.
            activity.updateBoosterAlpha()
        } else if (won) {
            // Undo history and undo scores are cleared here as well, as in the plain handler.
            activity.viewBinding.gameView.game.grid.clearUndoList()
            activity.viewBinding.gameView.game.undoScores.clear()

            // When coins are enabled, booster alpha holds the undo state. Otherwise the undo
            // button is derived from the game and the grid.
            if (activity.coinsEnabled) {
                activity.updateBoosterAlpha()
            } else {
                activity.viewBinding.let {
                    // Example: undoSize 3 with an empty undo list gives min 0, which disables the
                    // button.
                    val game = activity.viewBinding.gameView.game
                    val grid = game.grid
                    // Undo is possible only while both the allowance and the stored history are non-empty
                    it.undoMove.isEnabled =
                        Math.min(game.undoSize, grid.undoList.size) > 0
                    it.undoMovesLeft.visibility = View.GONE
                    // The counter text is set even though the view is hidden.
                    it.undoMovesLeft.text = activity.getUndoCount().toString()
                }
            }
            activity.updateScoreViews()

            // gameMode is force-unwrapped once, then reused for the mode checks, the high score
            // lookup and the rewards.
            val gameMode = activity.gameMode!!
            if (
                gameMode.gameMode == GameModeType.EVENT_LITE ||
                gameMode.gameMode == GameModeType.EVENT_MEDIUM ||
                gameMode.gameMode == GameModeType.EVENT_HIGH
            ) {
                val questManager = DraleLiaApplication.getQuestManager()
                // Only the event manager is used to finish the quest. eventType must be set and an
                // active quest must exist.
                val eventManager = DraleLiaApplication.getEventManager(activity.eventType!!)
                val quest = eventManager.getActiveQuest()!!
                val eventQuest = eventManager.finishQuest(quest)
                val complication = Complication(
                    level = 12,
                    timeLimit = 50,
                    bonusTime = 0,
                    penalty = 0,
                    complicationType = Complication.ComplicationType.TABLE_2048,
                    hintCount = 0,
                    operatorList = mutableSetOf(),
                    quest = eventQuest,
                    eventType = activity.eventType
                )
                // The high score is looked up by mode type, as in the plain handler.
                val highScore = GameMode.getHighScore(gameMode.gameMode)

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
                // coinsCount and coinsCountPremium are the same pair formatted into the message
                // below.
                QuickBrainPlayer.addExperience(gameMode.coinsCountPremium)
                activity.updateScoreViews()
                // Formatted with Locale.ENGLISH, so the numbers do not vary with the device
                // locale.
                val wonString = String.format(
                    Locale.ENGLISH,
                    activity.getString(R.string.game2048_you_won),
                    gameMode.coinsCount.toString(),
                    gameMode.coinsCountPremium.toString()
                )
                Snackbar.make(
                    activity.viewBinding.gameView,
                    wonString,
                    Snackbar.LENGTH_LONG
                ).show()

                // Both game over and win tracking go through track().
                track(MonitoringAction.Game2048Won(gameMode.gameMode.name))
            }
        }
    }

    /**
     * Serializes the action and sends it only when an analytics instance exists; otherwise the
     * call does nothing.
     */
    private fun track(action: MonitoringAction) {
        val event = action.serialize()
        AnalyticsManager.analytics?.track(event)
    }
}
