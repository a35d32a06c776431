package com.aldatra.core.view.wheelpicker

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ValuePickerAdapter<T, V : View> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Always throws, so this adapter cannot create holders itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        throw IllegalStateException("Impossible")
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast; a holder of any other type fails here with ClassCastException.
        val vh: ItemContainerViewHolder<V> = holder as ItemContainerViewHolder<V>
        // NO_POSITION is skipped so nothing is bound for a detached holder.
        if (position != RecyclerView.NO_POSITION) {
            val itemView: V = vh.itemView.findViewById(0)
            bindItem()
        }
    }

    abstract fun bindItem()

    override fun getItemCount(): Int {
        // Always zero, so the list shows no items unless overridden.
        return 0
    }
}
