/*
 * A generic RecyclerView ListAdapter that inflates each row through data binding and writes the
 * item into the row's binding. It can also write optional extra data into a second binding
 * variable. Subclasses pick the layout and the extra data, and DiffUtil works out the list
 * changes.
 */
package com.aldatra.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val itemVariableId: Int,
    private val extraVariableId: Int
) : ListAdapter<T, BaseAdapter.BaseViewHolder<T>>(diffCallback) {

    /**
     * onCreateViewHolder passes the view type here, not an item position, so every row of that
     * view type uses the returned layout.
     */
    @LayoutRes
    abstract fun getLayoutId(position: Int): Int

    /**
     * Returning null skips the extra variable for that row.
     */
    open fun getExtraData(position: Int): Any? = null

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val item = getItem(position)
        val extraData = getExtraData(position)
        with(holder.binding) {
            // setVariable returns false and binds nothing if the layout declares no variable with
            // this id; the result is ignored.
            setVariable(holder.itemVariableId, item)
            extraData?.let {
                setVariable(holder.extraVariableId, it)
            }
            // This applies the variables right away instead of on the next frame, so the row shows
            // its new item before it is measured.
            executePendingBindings()
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val layoutId = getLayoutId(viewType)
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), layoutId, parent, false
        )
        return BaseViewHolder(binding, itemVariableId, extraVariableId)
    }

    class BaseViewHolder<T>(
        val binding: ViewDataBinding,
        val itemVariableId: Int,
        val extraVariableId: Int,
    ) : RecyclerView.ViewHolder(binding.root)
}
