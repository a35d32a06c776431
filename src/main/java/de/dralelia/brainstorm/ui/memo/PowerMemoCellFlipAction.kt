/*
 * Opens an unlocked, face-down memo cell: an opened copy replaces it in the adapter, its flip is
 * animated, and the click listener gets its row and column.
 */
package de.dralelia.brainstorm.ui.memo

class PowerMemoCellFlipAction(
    private val view: PowerMemoView
) : (PowerMemoView.CellState, Int) -> Unit {
    override fun invoke(state: PowerMemoView.CellState, adapterPosition: Int) {
        if (!view.locked && !state.isOpened) {
            // Opening swaps the face-down and reveal colors, as flipCorrectCells does.
            val flipped = state.copy(
                cardColor = state.animateFromColor,
                animateFromColor = state.cardColor,
                isOpened = true
            )
            // Stored before notifyItemChanged so the "animate_flip" rebind reads the opened cell.
            view.adapter.cells[adapterPosition] = flipped
            view.adapter.notifyItemChanged(adapterPosition, "animate_flip")
            view.info?.let { info -> view.onCellClickedListener?.invoke(info, state.row, state.column) }
        }
    }
}
