/*
 * A BaseAdapter that uses one layout for every row and binds the same AndroidViewModel into each
 * row as its extra variable.
 */
package com.aldatra.core.adapter

import androidx.annotation.LayoutRes
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.DiffUtil

class SimpleBaseAdapter<T>(
    @LayoutRes private val layoutId: Int,
    callback: DiffUtil.ItemCallback<T>,
    val extraValue: AndroidViewModel,
    itemVariableId: Int,
    extraValueVariableId: Int
) : BaseAdapter<T>(callback, itemVariableId, extraValueVariableId) {

    override fun getLayoutId(position: Int) = layoutId

    /**
     * This is never null, so the extra variable is set on every bind.
     */
    override fun getExtraData(position: Int): Any? {
        return extraValue
    }
}
