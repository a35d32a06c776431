/*
 * Builds a numeric keypad as a three-column RecyclerView grid and forwards each tapped key's value
 * to an OnNumberClickListener. The init block inflates the layout and fills the adapter with 1 to
 * 9, then KEY_DELETE, then DEFAULT_VALUE. It then installs one shared click listener on the
 * adapter. During binding the adapter stores each key's value in its view tag, and that listener
 * reads the tag back. The KEY_DELETE item uses an image cell and every other value uses a text
 * cell.
 */
package de.dralelia.brainstorm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aldatra.remoteconfig.R

import de.dralelia.brainstorm.abstracts.BaseRecyclerAdapter
import de.dralelia.brainstorm.abstracts.BaseRecyclerAdapter.BaseHolder
import de.dralelia.brainstorm.ui.gameshulte.OnNumberClickListener
import de.dralelia.brainstorm.util.ThemeUtil

class InputTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0) {

    /**
     * Created once in init and shared with the grid; its clickListener is the single handler for
     * every key.
     */
    private val adapter: NumbersRecyclerAdapter
    /**
     * Null until setNumberListener is called, so taps before then are dropped by the safe call.
     */
    private var numberListener: OnNumberClickListener? = null

    init {
        inflate(context, R.layout.view_input_type, this)

        adapter = NumbersRecyclerAdapter()

        val numbersView: RecyclerView = findViewById(R.id.numbersView)
        numbersView.apply {
            itemAnimator = DefaultItemAnimator()
            // Three columns lay the eleven items out as rows 1-3, 4-6 and 7-9, plus a last row
            // holding the delete key and 0.
            layoutManager = GridLayoutManager(context, 3)
            this.adapter = this@InputTypeView.adapter
        }

        // List order is grid order, so the delete key and DEFAULT_VALUE must be added after 1 to 9
        // to end up in the bottom row.
        val items = (1..9).toMutableList()
        items.add(KEY_DELETE)
        items.add(DEFAULT_VALUE)
        adapter.replaceItems(items)

        // Each key passes its value (stored as the view tag) on to the number listener
        adapter.clickListener = View.OnClickListener { view ->
            numberListener?.onNumberClicked(view.tag as Int)
        }
    }

    /**
     * Replaces any earlier listener, so only one receiver gets key values.
     */
    fun setNumberListener(listener: OnNumberClickListener) {
        numberListener = listener
    }

    val inputTypeAdapter: NumbersRecyclerAdapter
        get() = adapter

    class NumbersRecyclerAdapter : BaseRecyclerAdapter<Int>() {

        /**
         * Governs the image (delete) cell: while false it is hidden and gets no tag or click
         * listener, so it cannot send a value.
         */
        var editable: Boolean = false

        /**
         * Set once the current question is answered; cleared for the next question.
         */
        var isAnswered: Boolean = false

        /**
         * Picks the layout from the view type, then gives every cell, text or image, the same
         * background tinted from the theme's color_cell attribute.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
            val viewHolder: BaseHolder
            if (viewType != VIEW_TYPE_IMAGE) {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_text_item, parent, false)
                viewHolder = InputItemViewHolder(view)
            } else {
                val view: View = LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_image_item, parent, false)
                viewHolder = InputImageItemViewHolder(view)
            }

            val drawable = ThemeUtil.applyTintColorListAttr(
                    parent.context,
                    R.drawable.bg_number_input,
                    R.attr.color_cell
            )

            viewHolder.itemView.background = drawable
            return viewHolder
        }

        override fun onBindViewHolder(holder: BaseHolder, position: Int) {
            if (getItemViewType(position) != VIEW_TYPE_IMAGE) {
                with(holder as InputItemViewHolder) {
                    // Reads by adapterPosition, and the cast to Int relies on InputTypeView
                    // filling the list only with ints.
                    val value = items[adapterPosition] as Int

                    // A value of 0 or more shows its digits, so DEFAULT_VALUE shows "0", while
                    // other negative values leave the cell blank.
                    if (value >= 0) {
                        textView.text = value.toString()
                    } else {
                        textView.text = ""
                    }
                    if (value == KEY_DELETE) {
                        textView.text = "<--"
                    }

                    // This tag is what the shared click listener forwards: tapping the 7 cell
                    // sends 7.
                    itemView.tag = value
                    itemView.setOnClickListener(clickListener)
                }
            } else {
                with(holder as InputImageItemViewHolder) {
                    if (editable) {
                        itemView.tag = items[adapterPosition]
                        itemView.setOnClickListener(clickListener)
                    }
                    imageView.visibility = if (editable) View.VISIBLE else View.GONE
                }
            }
        }

        override fun getItemCount(): Int = items.size

        /**
         * Only KEY_DELETE maps to the image type; every other value takes the base type, which
         * create and bind treat as a text cell.
         */
        override fun getItemViewType(position: Int): Int {
            val value = items[position] as Int?
            return when (value) {
                KEY_DELETE -> VIEW_TYPE_IMAGE
                else -> super.getItemViewType(position)
            }
        }

        class InputImageItemViewHolder(v: View) : BaseRecyclerAdapter.BaseHolder(v) {
            val imageView: View = v.findViewById(R.id.image)
        }

        class InputItemViewHolder(v: View) : BaseRecyclerAdapter.BaseHolder(v) {
            val textView: TextView = v.findViewById(R.id.textView)
        }

        companion object {

            private const val VIEW_TYPE_IMAGE = 10
        }
    }

    companion object {

        /**
         * Value of the last key in the grid, which is shown and sent as 0.
         */
        const val DEFAULT_VALUE = 0

        // Value of the delete key, shown as "<--"
        private const val KEY_DELETE = -2
    }

    /**
     * The keypad's adapter, so a caller can switch the delete key on or off.
     */
    val numbersAdapter: NumbersRecyclerAdapter
        get() = adapter
}
