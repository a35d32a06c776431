/*
 * Describes the three screens of the game flow as one sealed type: loading, choosing a difficulty,
 * and playing, so the UI can switch on them exhaustively.
 */
package com.aldatra.mathsprint.ui.gameplay.state

import com.aldatra.mathsprint.MathSprintDifficulty

internal sealed interface MathSprintUiState {
    data object Loading : MathSprintUiState
    data class PickDifficulty(
        val selected: MathSprintDifficulty,
    ) : MathSprintUiState

    /**
     * Holds everything the toolbar displays, plus an optional result and continue offer.
     */
    data class Play(
        val difficulty: MathSprintDifficulty,
        val lives: Int,
        val remainingSeconds: Int,
        val lifeLoss: Boolean,
        val showLifeLossHeart: Boolean,
        val result: MathSprintResult?,
        val continueOffer: MathSprintContinueOffer?,
    ) : MathSprintUiState
}
