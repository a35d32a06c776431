package de.dralelia.brainstorm.gamenumbers

import androidx.activity.result.ActivityResultCallback
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.gamenumbers.GameOver2048Activity.GameOverResult

/**
 * Redesign variant: no undo-state callback, and each new record tile also raises the goal tile.
 */
internal class Main2048CoinsRedesignGameListener(private val activity: Main2048ActivityCoinsRedesign) :
    ActivityResultCallback<GameOverResult?> {

    // Values of the tiles merged in the move under way, handed to the quests when it completes.
    private val mergedTiles = ArrayList<Int>()

    fun onScoreChanged(score: Long) {
        activity.scoreTextView.text = String.format("%s", score)
    }

    fun onTileMerged(value: Int) {
        mergedTiles.add(value)
    }

    fun onMoveCompleted() {
        activity.apply {
            val biggestTile = findBiggestTile()
            // A new record from 128 up updates the goal.
            if (biggestTile >= 128 && biggestTile > this.biggestTile) {
                this.biggestTile = biggestTile
                // The goal is the next power of two, for example a record of 256 sets the goal to
                // 512.
                this.tileGoal = biggestTile * 2
                updateTileGoal()
            }
            DraleLiaApplication.getQuestManager().checkOnTilesMerged(ArrayList(mergedTiles))
            mergedTiles.clear()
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
                    // In the redesign the second game-over action undoes the last move instead of
                    // resetting.
                    undoMove()
                }

                else -> {
                    // no-op
                }
            }
        }
    }
}
