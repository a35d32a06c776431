/*
 * Forwards the engine's score and move callbacks, and the game-over result, to
 * Main2048ActivityCoinsRedesign. When a move produces a new record tile of 128 or more, it may
 * start verification and then raises the goal to twice the record. After every move it updates
 * quest progress and the boosters.
 */
package de.dralelia.brainstorm.gamenumbers

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.dralelia.numbergame.game.MainGame
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.gamenumbers.GameOver2048Activity.GameOverResult
import de.dralelia.brainstorm.gamenumbers.util.GameModeUtils
import kotlinx.coroutines.launch

internal class Main2048CoinsRedesignGameListener(private val activity: Main2048ActivityCoinsRedesign) :
    MainGame.OnMoveCompletedListener, MainGame.ScoreChangeListener, ActivityResultCallback<GameOverResult?> {

    override fun onScoreChanged(score: Long) {
        activity.scoreTextView.text = String.format("%s", score)
    }

    override fun onMoveCompleted(gameField: ArrayList<Int>) {
        activity.apply {
            val biggestTile = findBiggestTile()
            // The mode check is computed on every move, but it matters only when a new record is
            // set.
            val needVerifyRequest = GameModeUtils.shouldShowClaimDialog(gameMode.mode)
            // A new record from 128 up always updates the goal, even in modes that show no claim
            // dialog.
            if (biggestTile >= 128 && biggestTile > this.biggestTile) {
                if (needVerifyRequest) {
                    lifecycleScope.launch {
                        viewModel.verifyRequest(this@apply, biggestTile)
                    }
                }

                this.biggestTile = biggestTile
                // A first 256 tile sets biggestTile to 256 and tileGoal to 512, and then
                // updateTileGoal runs.
                this.tileGoal = biggestTile * 2
                updateTileGoal()
            }
            DraleLiaApplication.getQuestManager().checkOnTilesMerged(gameField)
            // Boosters are refreshed after every move, not only after a record.
            updateBoosters()
        }
    }

    override fun onActivityResult(result: GameOverResult?) {
        activity.apply {
            when (result) {
                GameOverResult.RESTART -> {
                    skipNextResume = true
                    onContinueGame()
                }

                GameOverResult.CONTINUE -> {
                    skipNextResume = true
                    // CONTINUE calls undoMove, so the last move is taken back before play goes on.
                    undoMove()
                }

                else -> {
                    // no-op
                }
            }
        }
    }
}
