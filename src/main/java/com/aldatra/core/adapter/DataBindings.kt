/*
 * Extension functions that hand a new list to a RecyclerView's ListAdapter when only the
 * RecyclerView is at hand. Both throw if the adapter is not a ListAdapter.
 */
package com.aldatra.core.adapter

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.submitAdapterItems(list: List<Any?>?) {
    // A null adapter also fails this check. Passing a null list to submitList clears the items.
    if (adapter !is ListAdapter<*, *>) throw RuntimeException("you should init adapter as ListAdapter first")
    (adapter as ListAdapter<Any?, RecyclerView.ViewHolder>).submitList(list)
}

fun RecyclerView.submitAdapterItemsAndCallback(list: List<Any?>?, commitCallback: Runnable) {
    if (adapter !is ListAdapter<*, *>) throw RuntimeException("you should init adapter as ListAdapter first")
    // A null list is skipped, so the current items stay and commitCallback never runs.
    if (list != null) {
        (adapter as ListAdapter<Any?, RecyclerView.ViewHolder>).submitList(list, commitCallback)
    }
}
