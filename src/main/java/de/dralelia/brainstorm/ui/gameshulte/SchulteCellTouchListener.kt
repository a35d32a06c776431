/*
 * Handles touches on a Schulte grid cell. On press it reports the cell's number to the adapter's
 * click listener, paints the cell in the highlight colour and posts CellBackgroundResetRunnable to
 * restore the default colour 100 ms later.
 */
package de.dralelia.brainstorm.ui.gameshulte

import android.view.MotionEvent
import android.view.View

class SchulteCellTouchListener constructor(
    private val holder: SchulteTableView.SchulteTableRecyclerAdapter.SchulteItemViewHolder,
    private val adapter: SchulteTableView.SchulteTableRecyclerAdapter
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // adapterPosition is negative (RecyclerView.NO_POSITION) while the holder has no valid
            // position, so the lookup into items is skipped then; the flash below still runs.
            if (holder.adapterPosition >= 0 && adapter.numberClickListener != null) {
                adapter.numberClickListener?.onNumberClicked(adapter.items[holder.adapterPosition] as Int)
            }

            val numberView = holder.numberView
            numberView.background = SchulteTableView.SchulteTableRecyclerAdapter.createCellBackground(numberView.context, adapter.highlightColor)
            numberView.postDelayed(
                CellBackgroundResetRunnable(
                    numberView,
                    adapter
                ), 100L
            )
        }
        // Returning true for every event consumes the whole gesture, so no other click handling on
        // the cell runs.
        return true
    }
}
