/*
 * Adds fixed pixel spacing on each side of every RecyclerView item, with an option to leave the
 * first item's top unspaced.
 */
package de.dralelia.brainstorm.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class VerticalSpaceItemDecoration @JvmOverloads constructor(
    private val left: Int,
    private val right: Int,
    private val bottom: Int,
    private val top: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Fixed at -1, which adapterPosition reports for a holder without a position, so such views
     * get no offsets.
     */
    val skipPosition: Int = -1
    var includeFirstTop: Boolean = false

    /**
     * Uses one value for all four sides and, unlike the main constructor, also spaces the top of
     * the first item.
     */
    constructor(verticalSpaceHeight: Int) : this(
            verticalSpaceHeight,
            verticalSpaceHeight,
            verticalSpaceHeight,
            verticalSpaceHeight
    ) {
        includeFirstTop = true
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildViewHolder(view).adapterPosition
        if (skipPosition == adapterPosition) {
            return
        }

        // When includeFirstTop is false, item 0 gets left, right and bottom offsets but no top
        // offset, so the list starts flush.
        if (!includeFirstTop && parent.getChildViewHolder(view).adapterPosition == 0) {
            outRect.bottom = bottom
            outRect.right = right
            outRect.left = left
        } else {
            outRect.bottom = bottom
            outRect.top = top
            outRect.right = right
            outRect.left = left
        }
    }
}
