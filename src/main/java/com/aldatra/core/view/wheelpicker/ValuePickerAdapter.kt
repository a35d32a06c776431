package com.aldatra.core.view.wheelpicker

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of a ValuePickerView. The list is endless: positions run past the item count and
 * subclasses wrap them onto items themselves.
 */
abstract class ValuePickerAdapter<T, V : View> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<T> = emptyList()

    abstract fun createView(viewGroup: ViewGroup): V

    abstract fun bindView(position: Int, view: V)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(createView(parent)) {}

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            bindView(position, holder.itemView as V)
        }
    }

    override fun getItemCount(): Int = if (items.isEmpty()) 0 else Int.MAX_VALUE
}
