/*
 * Extension functions let a RecyclerView submit a new list to its ListAdapter without holding the
 * adapter itself. Both throw when the adapter is unset or not a ListAdapter, and they differ in
 * what runs after the diff commits.
 */
@file:JvmName("BaseListAdapterKt")

package com.aldatra.core.adapter

import androidx.annotation.UiThread
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

@UiThread
fun <T : Any> RecyclerView.submitAdapterItems(list: List<T>?) {
  if (adapter !is ListAdapter<*, *>) {
    throw RuntimeException("you should init adapter as ListAdapter first")
  } else {
    val listAdapter: ListAdapter<T, RecyclerView.ViewHolder> = adapter as ListAdapter<T, RecyclerView.ViewHolder>
    // Item decorations may depend on positions, so refresh them once the new list is applied
    listAdapter.submitList(list, Runnable { invalidateItemDecorations() })
  }
}

@UiThread
fun <T : Any> RecyclerView.submitAdapterItemsAndCallback(
  list: List<T>?,
  commitCallback: Runnable,
) {
  if (adapter !is ListAdapter<*, *>) {
    throw RuntimeException("you should init adapter as ListAdapter first")
  } else {
    val listAdapter: ListAdapter<T, RecyclerView.ViewHolder> = adapter as ListAdapter<T, RecyclerView.ViewHolder>
    // A null list is skipped, so the items stay and commitCallback never runs, whereas
    // submitAdapterItems passes null on to submitList.
    list?.let { listAdapter.submitList(it, commitCallback) }
  }
}
