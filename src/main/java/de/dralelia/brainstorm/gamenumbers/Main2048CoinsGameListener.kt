/*
 * Routes game engine callbacks and the game-over screen's result into a Main2048ActivityCoins
 * instance, keeping its score label, undo controls and record tile current. The engine calls
 * onScoreChanged, onMoveCompleted and onUndoStateChanged during play, and onActivityResult
 * receives the choice made on the game-over activity. The listener keeps no state of its own:
 * biggestTile, skipNextResume, the view binding and the view model all belong to the activity.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.dralelia.numbergame.game.MainGame
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.gamenumbers.GameOver2048Activity.GameOverResult
import de.dralelia.brainstorm.gamenumbers.util.GameModeUtils
import kotlinx.coroutines.launch

internal class Main2048CoinsGameListener(private val activity: Main2048ActivityCoins) :
    MainGame.OnMoveCompletedListener, MainGame.ScoreChangeListener, MainGame.UndoStateChangeListener,
    ActivityResultCallback<GameOverResult?> {

    override fun onScoreChanged(score: Long) {
        activity.viewBinding.scoreText.text = String.format("%s", score)
    }

    override fun onMoveCompleted(gameField: ArrayList<Int>) {
        activity.apply {
            val biggestTile = findBiggestTile()
            // Verification runs only in claim-dialog modes, from tile 128 up, when the tile beats
            // the stored record; the record update blocks repeats for equal tiles.
            if (GameModeUtils.shouldShowClaimDialog(gameMode!!.gameMode) && biggestTile >= 128 && biggestTile > this.biggestTile) {
                lifecycleScope.launch {
                    viewModel.verifyRequest(this@apply, biggestTile)
                }
                this.biggestTile = biggestTile
            }
            // Quest progress and booster alpha are refreshed after every move, whether or not a
            // new record was set.
            DraleLiaApplication.getQuestManager().checkOnTilesMerged(gameField)
            updateBoosterAlpha()
        }
    }

    override fun onUndoStateChanged(undoMovesLeft: Int, enabled: Boolean) {
        activity.apply {
            // Undo controls are handled here only while coins are disabled; with coins on, this
            // callback changes nothing.
            if (!coinsEnabled) {
                // When undo is enabled but the engine reports zero moves left, the label shows the
                // activity's own undo count instead.
                if (enabled && undoMovesLeft == 0) {
                    viewBinding.undoMovesLeft.text = getUndoCount().toString()
                }
                viewBinding.moveBackButton.isEnabled = enabled
                // In time modes the label's visibility is left unchanged; otherwise a count of 0
                // hides it and a count of 3 shows it with the text 3.
                if (!gameModeType.isTimeMode) {
                    if (getUndoCount() <= 0) {
                        viewBinding.undoMovesLeft.visibility = View.GONE
                    } else {
                        viewBinding.undoMovesLeft.visibility = View.VISIBLE
                        viewBinding.undoMovesLeft.text = getUndoCount().toString()
                    }
                }
            }
        }
    }

    override fun onActivityResult(result: GameOverResult?) {
        activity.apply {
            // A null result, or any value other than RESTART and CONTINUE, leaves the game
            // untouched.
            when (result) {
                GameOverResult.RESTART -> {
                    // For both handled results the flag is set on the activity before the board is
                    // changed.
                    skipNextResume = true
                    onContinueGame()
                }
                GameOverResult.CONTINUE -> {
                    skipNextResume = true
                    resetBoard()
                }
                else -> {
                    // no-op
                }
            }
        }
    }
}
