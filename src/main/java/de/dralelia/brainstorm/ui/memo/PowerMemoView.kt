/*
 * Shows a memory grid as a RecyclerView of colored cards and animates them open. Assigning info
 * builds one CellState per grid cell and hands the list to the nested adapter. Each cell starts
 * face-down in cardColor and holds its correct or wrong color for the flip. flipCorrectCells and
 * locked then edit that shared list and send payloads, so the adapter changes only clickability or
 * runs the flip instead of rebinding everything. Cell touches go through listeners built from the
 * adapter and from this view.
 */
package de.dralelia.brainstorm.ui.memo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.dralelia.brainstorm.R

class PowerMemoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, R.attr.memoCardViewStyle) {
    private val recyclerView = RecyclerView(context)
    /**
     * The span count starts at 1 and is reset to the column count whenever info is set.
     */
    private val layoutManager = GridLayoutManager(context, 1)
    val adapter = PowerMemoAdapter()

    /**
     * The three colors are read from style attributes in init and are copied into cells only when
     * info is assigned, so a later change affects the next grid, not the one shown.
     */
    @ColorInt
    var cardColor: Int = Color.BLUE

    @ColorInt
    var correctColor: Int = Color.GREEN

    @ColorInt
    var wrongColor: Int = Color.RED

    /**
     * Setting info rebuilds the whole grid, and null clears it to an empty list. A non-null grid
     * needs at least one row, and its column count is taken from the first row.
     */
    var info: PowerMemoInfo? = null
        set(value) {
            field = value
            value?.let {
                layoutManager.spanCount = it.grid[0].size
                // Example: a 3x3 grid gives cellCount 9. With a 300 ms animation the delay is
                // (300/9 − 1)/300 ≈ 0.108 of the duration, so items start about 32 ms apart and
                // the ninth begins near 259 ms.
                val cellCount = it.grid.size * it.grid[0].size
                // Spread the item delays so the whole grid appears within about one animation duration
                layoutAnimation.delay = ((layoutAnimation.animation.duration.toFloat()) / cellCount - 1) / layoutAnimation.animation.duration
            }
            val cells = arrayListOf<CellState>()
            value?.let {
                for (rowIndex in it.grid.indices) {
                    for (columnIndex in 0 until it.grid[0].size) {
                        val isCorrect = it.grid[rowIndex][columnIndex]
                        val color = if (isCorrect) {
                            correctColor
                        } else {
                            wrongColor
                        }
                        // Cells are stored row by row, so a cell's adapter position is rowIndex *
                        // columns + columnIndex, and every cell starts closed.
                        cells.add(CellState(cardColor, color, rowIndex, columnIndex, false, isCorrect))
                    }
                }
            }
            adapter.cells = cells
            adapter.notifyDataSetChanged()
        }

    /**
     * Toggling the lock refreshes only clickability through the lock payload, leaving drawables
     * and running flips untouched.
     */
    var locked = false
        set(value) {
            field = value
            adapter.locked = value
            adapter.notifyItemRangeChanged(0, adapter.cells.size, PowerMemoAdapter.PAYLOAD_LOCK)
        }

    var onCellClickedListener: ((info: PowerMemoInfo, rowIndex: Int, columnIndex: Int) -> Unit)? = null

    private val layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.short_fade_in)

    init {
        // Indices 0, 1 and 2 of the styled array are taken as the card, correct and wrong colors,
        // and the array is recycled once read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.threeAttributeIds, R.attr.memoCardViewStyle, 0)
        cardColor = typedArray.getColor(0, cardColor)
        correctColor = typedArray.getColor(1, correctColor)
        wrongColor = typedArray.getColor(2, wrongColor)
        typedArray.recycle()
        adapter.cellClickHandler = PowerMemoCellFlipAction(this)
        recyclerView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        recyclerView.layoutAnimation = layoutAnimation
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // With no item animator, change notifications show no default animation, so the payload
        // flip is the only visible change.
        recyclerView.itemAnimator = null
        addView(recyclerView)
    }

    /**
     * Runs the grid's appear animation again for the cards now shown.
     */
    fun reGenerateCards() {
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * Opens every correct cell that is still closed. The face-down and reveal colors swap places,
     * so the cell now binds to its reveal color while animateFromColor keeps the old one for the
     * color animation. The flip payload avoids a full rebind. Cells already open and wrong cells
     * are skipped.
     */
    fun flipCorrectCells() {
        adapter.cells.forEachIndexed { index, cellState ->
            if (cellState.isCorrect && !cellState.isOpened) {
                adapter.cells[index] = cellState.copy(cardColor = cellState.animateFromColor, animateFromColor = cellState.cardColor, isOpened = true)
                adapter.notifyItemChanged(index, PowerMemoAdapter.PAYLOAD_ANIMATE_FLIP)
            }
        }
    }

    /**
     * cardColor is what a full bind draws, and animateFromColor is the other side of the card,
     * swapped with cardColor when the cell opens.
     */
    data class CellState(@ColorInt val cardColor: Int, @ColorInt val animateFromColor: Int, val row: Int, val column: Int, val isOpened: Boolean, val isCorrect: Boolean)

    class PowerMemoAdapter : RecyclerView.Adapter<PowerMemoAdapter.MemoHolder>() {

        var cells = arrayListOf<CellState>()

        var cellClickHandler: PowerMemoCellFlipAction? = null

        var locked: Boolean = false

        override fun getItemCount(): Int = cells.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemoHolder {
            val inflater = LayoutInflater.from(parent.context)
            return MemoHolder(inflater.inflate(R.layout.item_memo, parent, false)).apply {
                itemView.setOnTouchListener(MemoTouchListener(this, this@PowerMemoAdapter))
            }
        }

        /**
         * A full bind paints the cell's current color and stores it in the tag. A cell is
         * clickable only while the grid is unlocked and the cell is closed.
         */
        override fun onBindViewHolder(holder: MemoHolder, position: Int) {
            val cell = cells[position]
            val cardColor = ColorDrawable(cell.cardColor)
            holder.imageView.setImageDrawable(cardColor)
            holder.imageView.tag = cell.cardColor
            holder.itemView.isClickable = !locked && !cell.isOpened
        }

        /**
         * Known payloads update only clickability, plus the 100 ms flip from 0 to 180 degrees for
         * the flip payload. When no known payload is present, including an empty list, super falls
         * back to the full bind.
         */
        override fun onBindViewHolder(holder: MemoHolder, position: Int, payloads: MutableList<Any>) {
            val cell = cells[position]
            var updateLock = false
            payloads.forEach {
                when (it) {
                    PAYLOAD_ANIMATE_FLIP -> {
                        // Rotation is reset first so a repeated flip starts from the front face.
                        holder.imageView.rotationY = 0F
                        holder.imageView.animate()
                            .setDuration(100)
                            .rotationY(180F)
                            .setUpdateListener(CellColorAnimatorListener(holder.imageView, cell, this@PowerMemoAdapter))
                            .withEndAction(MemoRunnable(holder.imageView, 1))
                            .start()
                        updateLock = true
                    }
                    PAYLOAD_LOCK -> {
                        updateLock = true
                    }
                }
            }
            if (updateLock) {
                holder.itemView.isClickable = !locked && !cell.isOpened
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        class MemoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById(R.id.card_front)
        }

        companion object {
            const val PAYLOAD_ANIMATE_FLIP = "animate_flip"
            const val PAYLOAD_LOCK = "lock"
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
