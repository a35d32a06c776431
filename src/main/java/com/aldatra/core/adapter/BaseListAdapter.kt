/*
 * Gives a ListAdapter base where subclasses supply only the view binding and the bind step.
 * onCreateViewHolder wraps whatever getBinding returns in a generic holder, and onBindViewHolder
 * fetches the current item before passing it to bind.
 */
package com.aldatra.core.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseListAdapter<T>(
  diff: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, BaseListAdapter.BaseViewHolder<T>>(diff) {

  override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
    bind(holder, getItem(position), position)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): BaseViewHolder<T> = BaseViewHolder(getBinding(parent, viewType))

  abstract fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding
  /**
   * Receives the item already looked up for this position, so implementations need not call
   * getItem.
   */
  abstract fun bind(holder: BaseViewHolder<T>, item: T, position: Int)

  /**
   * Keeps the binding so bind can reach the row's views.
   */
  class BaseViewHolder<T>(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
