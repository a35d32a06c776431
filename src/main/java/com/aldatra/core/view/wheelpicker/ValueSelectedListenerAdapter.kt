/*
 * Scroll listener with an empty onScrolled, so attaching it changes nothing.
 */
package com.aldatra.core.view.wheelpicker

import androidx.recyclerview.widget.RecyclerView

class ValueSelectedListenerAdapter() : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }
}
