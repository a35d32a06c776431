/*
 * Restores a Schulte cell's TextView to a new rounded background in the adapter's default colour,
 * undoing the highlight that SchulteCellTouchListener paints on touch.
 */
package de.dralelia.brainstorm.ui.gameshulte

import android.widget.TextView

class CellBackgroundResetRunnable(private val textView: TextView, private val adapter: SchulteTableView.SchulteTableRecyclerAdapter) : Runnable {
    override fun run() {
        textView.apply {
            background = SchulteTableView.SchulteTableRecyclerAdapter.createCellBackground(context, adapter.defaultColor)
        }
    }
}
