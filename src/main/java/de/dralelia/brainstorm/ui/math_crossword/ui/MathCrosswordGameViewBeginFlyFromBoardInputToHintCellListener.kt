/*
 * Finishes a hint animation that carries a digit from one board input cell to another. Every exit
 * path clears isHintMoveActive and calls notifyBusyStateChanged, so busy listeners see the hint
 * move begin and end. On a valid end it snapshots for undo, moves the digit, sends any displaced
 * digit to the rack, then refreshes, redraws and checks for a win.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import de.dralelia.brainstorm.ui.math_crossword.model.MathCrosswordInputAnswerStub

class MathCrosswordGameViewBeginFlyFromBoardInputToHintCellListener(
    private val gameView: MathCrosswordGameView,
    private val row: Int,
    private val column: Int,
    private val targetRow: Int,
    private val targetColumn: Int,
    private val digit: String
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        gameView.notifyBusyStateChanged()
    }

    override fun onAnimationEnd(animation: Animator) {
        // Only the animator still stored in flyAnimator may apply its result, so a superseded
        // animation does nothing here.
        if (gameView.flyAnimator !== animation) return
        gameView.flyAnimator = null
        gameView.hintFlySourceRow = -1
        gameView.hintFlySourceColumn = -1
        if (!gameView.isAttachedToWindow) {
            gameView.isHintMoveActive = false
            gameView.notifyBusyStateChanged()
            return
        }
        val level = gameView.level ?: run {
            gameView.isHintMoveActive = false
            gameView.notifyBusyStateChanged()
            return
        }
        // Both cells must still be input cells of the current level.
        if (!MathCrosswordGameView.Companion.isInputCell(level, row, column) || !MathCrosswordGameView.Companion.isInputCell(
                level,
                targetRow,
                targetColumn
            )
        ) {
            gameView.isHintMoveActive = false
            gameView.notifyBusyStateChanged()
            return
        }
        var ok = true
        val cur = gameView.inputCells[row to column]
        // If the source no longer shows exactly the carried digit, nothing is moved.
        if (cur == null || cur.text != digit) ok = false
        if (ok) {
            // The snapshot comes before any cell changes, so undo restores the board as it was
            // before the hint.
            gameView.pushUndoSnapshot()
            val targetCur = gameView.inputCells[targetRow to targetColumn]
            // The digit previously shown in the target cell goes back to the rack.
            val returnedToRack =
                if (targetCur != null && targetCur.text.isNotEmpty()) targetCur.text.toIntOrNull() else null
            // Example: source "7" onto target "3" leaves the source empty, the target "7" marked
            // CORRECT, and a new rack tile 3.
            gameView.setInputCell(row, column, null, MathCrosswordInputAnswerStub.NONE)
            gameView.setInputCell(targetRow, targetColumn, digit, MathCrosswordInputAnswerStub.CORRECT)
            if (returnedToRack != null) {
                gameView.rackTiles.add(
                    MathCrosswordGameView.RackTile(
                        gameView.nextRackTileId++,
                        returnedToRack
                    )
                )
            }
            gameView.refreshDerivedState()
            gameView.isHintMoveActive = false
            gameView.selectedRow = -1
            gameView.selectedColumn = -1
            gameView.requestLayout()
            gameView.invalidate()
            gameView.notifyBusyStateChanged()
            gameView.checkPuzzleSolved()
            gameView.onBoardChanged?.invoke()
            return
        }
        gameView.isHintMoveActive = false
        gameView.notifyBusyStateChanged()
    }
}
