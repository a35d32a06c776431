/*
 * Adds fixed spacing around list items and can paint a divider strip under them. getItemOffsets
 * applies the four constructor insets to each item except a first or last item excluded by the
 * include flags. onDraw paints only for a non-zero dividerColor, and with that field fixed at 0 no
 * strip is drawn.
 */
package de.dralelia.brainstorm.helpers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerDividerItemDecoration(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) : RecyclerView.ItemDecoration() {

    val dividerColor: Int = 0

    val includeFirst: Boolean = false

    val includeLast: Boolean = false

    val paint: Paint = Paint()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount

        val isFirstItem = itemPosition == 0
        val isLastItem = itemPosition == itemCount - 1

        if (isFirstItem && includeFirst || isLastItem && includeLast) {
            return
        }

        outRect.set(left, top, right, bottom)
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (dividerColor == 0) return

        paint.color = dividerColor
        paint.style = Paint.Style.FILL

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // Without includeLast the final attached child is skipped; with includeFirst the first
        // attached child is skipped.
        val childCount = if (includeLast) parent.childCount else parent.childCount - 1
        val startChildIndex = if (includeFirst) 1 else 0

        for (i in startChildIndex until childCount) {
            val header = parent.getChildAt(i)
            val itemPosition = parent.getChildAdapterPosition(header)
            val isFirstItem = itemPosition == 0
            val isLastItem = parent.adapter?.itemCount == itemPosition

            if (isFirstItem && includeFirst || isLastItem && includeLast) {
                continue
            }

            val params = header.layoutParams as RecyclerView.LayoutParams
            val top = header.bottom + params.bottomMargin

            // The strip starts below the child's bottom margin and is as tall as the bottom inset,
            // because the bottom on the right-hand side is the property. For a child bottom of
            // 300, a margin of 8 and an inset of 16, it spans 308 to 324.
            val bottom = top + bottom
            c.drawRect(
                left.toFloat(), top.toFloat(),
                right.toFloat(), bottom.toFloat(), paint
            )
        }
    }
}
