/*
 * Shows a Schulte table as a grid RecyclerView of numbered square cells. The constructor reads
 * four colours from styled attributes, starts a GridLayoutManager with one column, and installs
 * SchulteTableRecyclerAdapter and a margin decoration. Callers then shape the grid with
 * setFieldSize, setBoxSize and setItemTextSizeProportion and fill it with setData. Every bound
 * cell gets a SchulteCellTouchListener, which sends presses to the listener given to
 * setOnNumberClickListener and flashes the cell through createCellBackground.
 */
package de.dralelia.brainstorm.ui.gameshulte

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.utils.extensions.dpToPx
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.BaseRecyclerAdapter
import de.dralelia.brainstorm.helpers.RecyclerDividerItemDecoration

class SchulteTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.schulteTableStyle,
    defStyleRes: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val layoutManager: GridLayoutManager
    private val adapter: SchulteTableRecyclerAdapter

    init {
        // Indices into fourAttributeIds, as read below: 0 grid background, 1 cell default colour,
        // 2 highlight colour, 3 text colour, each with a fallback when unset.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.fourAttributeIds,
            defStyleAttr,
            defStyleRes
        )

        setBackgroundColor(
            typedArray.getColor(
                0,
                Color.RED
            )
        )

        val textColor =
            typedArray.getColor(3, Color.BLACK)
        val defaultColor =
            typedArray.getColor(1, Color.RED)
        val highlightColor =
            typedArray.getColor(2, Color.BLUE)

        // Recycled only after all four colours have been read.
        typedArray.recycle()

        // One column until setFieldSize sets the real span count.
        layoutManager = GridLayoutManager(context, 1)
        setLayoutManager(layoutManager)
        adapter = SchulteTableRecyclerAdapter(defaultColor, highlightColor, textColor)
        setAdapter(adapter)
        setItemAnimator(DefaultItemAnimator())
        isVerticalScrollBarEnabled = true
        val itemMargin: Int =
            resources.getDimensionPixelOffset(com.aldatra.remoteconfig.R.dimen.item_margin) / 2
        addItemDecoration(
            RecyclerDividerItemDecoration(
                itemMargin,
                itemMargin,
                itemMargin,
                itemMargin
            )
        )
    }

    /**
     * boxSize becomes both width and height, in pixels, of every cell; notifyDataSetChanged
     * rebinds cells already shown so they take the new size.
     */
    fun setBoxSize(boxSize: Int) {
        adapter.setBoxSize(boxSize)
        adapter.notifyDataSetChanged()
    }

    fun setData(items: List<Int>) {
        adapter.replaceItems(items)
    }

    /**
     * Changes only the column count; cell size is not derived from it, so callers also set a
     * fitting box size.
     */
    fun setFieldSize(spanCount: Int) {
        layoutManager.setSpanCount(spanCount)
    }

    /**
     * Applied as a RelativeSizeSpan on each number, so 1.5f draws digits at one and a half times
     * the TextView's text size.
     */
    fun setItemTextSizeProportion(itemTextSizeProportion: Float) {
        adapter.setItemTextSizeProportion(itemTextSizeProportion)
        adapter.notifyDataSetChanged()
    }

    fun setOnNumberClickListener(listener: OnNumberClickListener) {
        adapter.numberClickListener = listener
    }

    /**
     * defaultColor and highlightColor are public because SchulteCellTouchListener and
     * CellBackgroundResetRunnable read them.
     */
    class SchulteTableRecyclerAdapter constructor(
        val defaultColor: Int,
        val highlightColor: Int,
        private val textColor: Int
    ) : BaseRecyclerAdapter<BaseRecyclerAdapter.BaseHolder>() {

        /**
         * Stays 0 until setBoxSize is called, so cells bound earlier get zero width and height.
         */
        private var boxSize: Int = 0
        private var itemTextSizeProportion: Float = 1.0f

        var numberClickListener: OnNumberClickListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_item, parent, false)
            val holder = SchulteItemViewHolder(view)
            holder.numberView.setTextColor(textColor)
            // Each cell gets its own drawable, which the touch listener and reset runnable replace
            // rather than recolour.
            holder.numberView.background = createCellBackground(parent.context, defaultColor)
            return holder
        }

        override fun onBindViewHolder(holder: BaseHolder, position: Int) {
            holder as SchulteItemViewHolder

            // Overrides the inflated layout's size so every cell is a boxSize square.
            val lp = holder.itemView.layoutParams
            lp.width = boxSize
            lp.height = boxSize
            holder.itemView.layoutParams = lp

            // Items must be Ints; the number is read at adapterPosition.
            with(items[holder.adapterPosition] as Int) {
                val itemValue = toString()
                // The span covers the whole number: for 17 with proportion 0.8f, both digits are
                // drawn at 80 % size.
                val text = SpannableStringBuilder()
                val sizeSpan = RelativeSizeSpan(itemTextSizeProportion)
                val start: Int = text.length
                text.append(itemValue)
                text.setSpan(sizeSpan, start, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.numberView.text = text
            }

            // A fresh listener per bind replaces the earlier one, so it always refers to this
            // holder and adapter.
            holder.numberView.setOnTouchListener(SchulteCellTouchListener(holder, this))
        }

        override fun getItemCount(): Int = items.size

        fun setBoxSize(boxSize: Int) {
            this.boxSize = boxSize
        }

        fun setItemTextSizeProportion(itemTextSizeProportion: Float) {
            this.itemTextSizeProportion = itemTextSizeProportion
        }

        class SchulteItemViewHolder internal constructor(view: View) : BaseHolder(view) {
            val numberView: TextView = view.findViewById(R.id.textNumber)
        }

        companion object {
            /**
             * Eight radii give an x and y radius for each of the four corners, all 5dp; the null
             * inset rectangle makes a filled rounded rectangle.
             */
            fun createCellBackground(context: Context, color: Int): ShapeDrawable {
                val offset = context.dpToPx(5f)
                val radius = floatArrayOf(
                    offset,
                    offset,
                    offset,
                    offset,
                    offset,
                    offset,
                    offset,
                    offset
                )

                val drawable = ShapeDrawable(RoundRectShape(radius, null, null))
                drawable.paint.color = color
                return drawable
            }
        }
    }
}
