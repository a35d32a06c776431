/*
 * Finishes the animation that flies a rack tile into a board input cell. Stale animators are
 * ignored, and a detached view or missing level only clears the fly state. Otherwise it snapshots
 * for undo, places the digit with its answer stub, removes the rack tile, returns any displaced
 * digit to the rack, redraws, checks for a win, and may report a lost life.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MathCrosswordGameViewBeginFlyFromRackToCellListener(
    private val gameView: MathCrosswordGameView
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        gameView.notifyBusyStateChanged()
    }

    override fun onAnimationEnd(animation: Animator) {
        // Only the animator still stored in flyAnimator may apply its result.
        if (gameView.flyAnimator !== animation) return
        gameView.flyAnimator = null
        gameView.flyingRackIndex = -1
        if (!gameView.isAttachedToWindow) {
            gameView.flySourceRackIndex = -1
            if (gameView.isHintMoveActive) {
                gameView.isHintMoveActive = false
                gameView.notifyBusyStateChanged()
            }
            return
        }
        val level = gameView.level
        if (level == null) {
            gameView.flySourceRackIndex = -1
            if (gameView.isHintMoveActive) {
                gameView.isHintMoveActive = false
                gameView.notifyBusyStateChanged()
            }
            return
        }
        val sourceRackIndex = gameView.flySourceRackIndex
        gameView.flySourceRackIndex = -1
        val r = gameView.flyTargetRow
        val cc = gameView.flyTargetColumn
        val rack = gameView.rackTiles
        // An out-of-range rack index or a non-input target ends the move here without touching the
        // board or isHintMoveActive.
        if (sourceRackIndex < 0 || sourceRackIndex >= rack.size) return
        if (!MathCrosswordGameView.Companion.isInputCell(level, r, cc)) return

        // The wrong-input count is read before the move so it can be compared afterwards for life
        // loss.
        val beforeKey = gameView.wrongInputCountForLives()
        // A move made while a hint is active skips the life-loss check below.
        val wasRackCompression = gameView.isHintMoveActive
        gameView.pushUndoSnapshot()

        val digit = rack[sourceRackIndex].value.toString()
        val stub = MathCrosswordGameView.Companion.answerStubFor(
            level,
            r,
            cc,
            digit
        )
        // The digit previously shown in the target cell goes back to the rack.
        val prev = gameView.inputCells[r to cc]
        val returnedToRack = prev
            ?.text
            ?.takeIf { it.isNotEmpty() }
            ?.toIntOrNull()

        // The cell is set before the tile is removed, and the displaced digit is appended last, so
        // sourceRackIndex still points at the tile used.
        gameView.setInputCell(r, cc, digit, stub)
        rack.removeAt(sourceRackIndex)
        if (returnedToRack != null) {
            // Each returned tile takes a fresh id from nextRackTileId, which is advanced after
            // use.
            rack.add(MathCrosswordGameView.RackTile(gameView.nextRackTileId++, returnedToRack))
        }

        gameView.refreshDerivedState()
        gameView.selectedRow = -1
        gameView.selectedColumn = -1
        gameView.requestLayout()
        gameView.invalidate()

        if (gameView.isHintMoveActive) {
            gameView.isHintMoveActive = false
            gameView.notifyBusyStateChanged()
        }

        gameView.checkPuzzleSolved()
        if (!wasRackCompression) {
            gameView.maybeNotifyLifeLossAfterForwardMove(beforeKey)
        }
        gameView.onBoardChanged?.invoke()
    }
}
