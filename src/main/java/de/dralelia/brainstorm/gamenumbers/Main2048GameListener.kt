/*
 * Connects the engine's score, move and undo callbacks, and the game-over result, to
 * Main2048Activity. A move may start verification of a new record tile, and with boosters on it
 * advances the booster progress bars. Undo changes either go to updateBoosterViews or, without
 * boosters, set the undo button and its count label directly. All the state involved lives on the
 * activity.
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

internal class Main2048GameListener(private val activity: Main2048Activity) :
    MainGame.OnMoveCompletedListener, MainGame.ScoreChangeListener, MainGame.UndoStateChangeListener,
    ActivityResultCallback<GameOverResult?> {

    override fun onScoreChanged(score: Long) {
        activity.viewBinding.score.text = String.format("%s", score)
    }

    override fun onMoveCompleted(list: ArrayList<Int>) {
        activity.apply {
            val biggestTile = findBiggestTile()
            // Verification runs only in claim-dialog modes, from tile 128 up, and only when this
            // move beats the best tile seen so far; each new record triggers it once.
            if (GameModeUtils.shouldShowClaimDialog(gameMode!!.mode) && biggestTile >= 128 && biggestTile > this.biggestTile) {
                lifecycleScope.launch {
                    viewModel.verifyRequest(this@apply, biggestTile)
                }
                this.biggestTile = biggestTile
            }
            // Quest progress is checked after every move, whether or not a record was set.
            DraleLiaApplication.getQuestManager().checkOnTilesMerged(list)
            // Each move adds 1 to the back booster's progress, and to the clear booster's as well
            // when that booster is enabled; after 5 moves, each active bar has risen by 5.
            if (isBoostersEnabled) {
                with(viewBinding.moveBackBooster) { progress += 1 }
                if (clearBoosterEnabled) {
                    with(viewBinding.clearBoosterButton) { progress += 1 }
                    // The clean booster's alpha is updated only when its progress changed.
                    updateCleanBoosterAlpha()
                }
            }
        }
    }

    override fun onUndoStateChanged(undoMovesLeft: Int, enabled: Boolean) {
        activity.apply {
            // With boosters on, undo state is left entirely to updateBoosterViews, so the undo
            // button and label are not touched here.
            if (isBoostersEnabled) {
                updateBoosterViews()
            } else {
                // When undo is enabled but the engine reports zero moves left, the label falls
                // back to the activity's undoCount.
                if (enabled && undoMovesLeft == 0) {
                    viewBinding.undoClickableText.text = undoCount.toString()
                }
                viewBinding.undo.isEnabled = enabled
                // Time modes keep the label's current visibility; otherwise a count of 0 hides it
                // and a positive count shows it.
                if (!gameModeType.isTimeMode) {
                    if (undoCount <= 0) {
                        viewBinding.undoClickableText.visibility = View.GONE
                    } else {
                        viewBinding.undoClickableText.visibility = View.VISIBLE
                        viewBinding.undoClickableText.text = undoCount.toString()
                    }
                }
            }
        }
    }

    override fun onActivityResult(result: GameOverResult?) {
        activity.apply {
            // A null result, or any other value, is ignored.
            when (result) {
                GameOverResult.RESTART -> {
                    skipNextResume = true
                    onContinueGame()
                }
                GameOverResult.CONTINUE -> {
                    skipNextResume = true
                    // CONTINUE resumes the current game, while RESTART calls onContinueGame.
                    resumeGame()
                }
                else -> {
                    // no-op
                }
            }
        }
    }
}
