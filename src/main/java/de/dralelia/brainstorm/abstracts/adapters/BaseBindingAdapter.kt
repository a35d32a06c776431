/*
 * Base RecyclerView adapter whose rows are data-binding layouts. onCreateViewHolder inflates
 * getLayoutId() into a BindableViewHolder. onBindViewHolder lets the subclass set variables in
 * bindItem and flushes them, then attaches itemClickListener and stores the holder as the row's
 * tag.
 */
package de.dralelia.brainstorm.abstracts.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.b_2
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.functions.Function3

abstract class BaseBindingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @LayoutRes
    abstract fun getLayoutId(): Int

    @JvmField
    var itemAction: Function3<Any, Any, View, Unit>? = null

    abstract fun bindItem(holder: BindableViewHolder<*>, position: Int)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindableViewHolder<*>).let { bindableViewHolder ->
            bindItem(bindableViewHolder, position)
            // Applies the new values now instead of on the next frame, so the row is laid out with
            // this item's data.
            bindableViewHolder.binding.executePendingBindings()
            bindableViewHolder.itemView.setOnClickListener(itemClickListener)
            bindableViewHolder.itemView.tag = bindableViewHolder
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored, so every row uses the same layout; attachToParent is false because
        // RecyclerView adds the view itself.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
        return BindableViewHolder<ViewDataBinding>(binding)
    }

    @JvmField
    val itemClickListener: b_2 = b_2(this, 6)
}
