/*
 * Judges a tapped cell against the view model's grid: a marked cell counts as guessed and
 * completes the level once every marked cell is found, while any other cell ends the game.
 */
package de.dralelia.brainstorm.ui.memo

import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.models.game.GameType

class PowerMemoCellTapAction(
    private val fragment: PowerMemoGameFragment
) : (PowerMemoInfo, Int, Int) -> Unit {
    override fun invoke(info: PowerMemoInfo, row: Int, column: Int) {
        AppHelper.vibrate(fragment.requireContext(), 18L)
        val vm = fragment.powerMemoViewModel
        val currentInfo = vm.info
        if (currentInfo.grid[row][column]) {
            vm.guessedCount++
            if (currentInfo.markedCount == vm.guessedCount) {
                vm.completeLevel()
            }
        } else {
            val maxScore = GameType.POWER_MEMO.bestScore2
            vm.recordedLevel = maxScore
            val level = vm.level
            // The reached score is level minus one: at level 5 the score 4 is saved only if the
            // stored best is below 4, and level 0 saves nothing.
            if (level >= 1) {
                val score = level - 1
                if (score > maxScore) {
                    GameType.POWER_MEMO.saveBestScore2(score)
                }
            }
            vm.uiState = UIState.FAILED
            vm.publishUiState()
            vm.startTimerForState(1000L, UIState.GAME_OVER, PowerMemoStateTransition(vm, 0))
        }
    }
}
