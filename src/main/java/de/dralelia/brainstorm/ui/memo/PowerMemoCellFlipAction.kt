package de.dralelia.brainstorm.ui.memo

class PowerMemoCellFlipAction(
    private val view: PowerMemoView
) : (PowerMemoView.CellState, Int) -> Unit {
    override fun invoke(state: PowerMemoView.CellState, adapterPosition: Int) {
        // Locked views and already flipped cells ignore taps, so one cell cannot be counted twice.
        if (!view.isLocked && !state.isFlipped) {
            val flipped = state.copy(
                backColor = state.backColor,
                faceColor = state.faceColor,
                isFlipped = true
            )
            view.adapter.cells[adapterPosition] = flipped
            // The payload lets the adapter run the flip animation instead of rebinding the whole
            // cell.
            view.adapter.notifyItemChanged(adapterPosition, "animate_flip")
            // Without grid info the flip still shows but no hit or miss is reported.
            view.info?.let { info -> view.onCellTapped?.invoke(info, state.row, state.column) }
        }
    }
}
