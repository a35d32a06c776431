/*
 * ViewHolder that keeps a data binding and uses its root view as the row.
 */
package de.dralelia.brainstorm.abstracts.adapters

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindableViewHolder<out T: ViewDataBinding>(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @JvmField
        val VIEW_TYPE = 0
    }
}
