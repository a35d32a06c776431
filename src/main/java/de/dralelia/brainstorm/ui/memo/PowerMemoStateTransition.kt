/*
 * Advances the level sequence when a timed state ends, with kind picking the step; every step
 * publishes the UI state, and kinds 1 to 3 each start the next timer with the following kind.
 */
package de.dralelia.brainstorm.ui.memo

class PowerMemoStateTransition(
    private val model: PowerMemoViewModel,
    private val kind: Int
) : (UIState) -> Unit {
    override fun invoke(next: UIState) {
        when (kind) {
            1 -> {
                // Reset before level++ so the new level starts with no guessed cells.
                model.guessedCount = 0
                model.level++
                model.publishUiState()
                model.startTimerForState(1000L, UIState.MEMORIZING, PowerMemoStateTransition(model, 2))
            }
            2 -> {
                model.publishUiState()
                model.startTimerForState(2000L, UIState.PREPARING, PowerMemoStateTransition(model, 3))
            }
            3 -> {
                model.publishUiState()
                model.startTimerForState(100L, UIState.SOLVING, PowerMemoStateTransition(model, 4))
            }
            0 -> {
                model.publishUiState()
            }
            else -> {
                model.publishUiState()
            }
        }
    }
}
