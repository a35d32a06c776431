/*
 * Scroll listener that overrides both the scroll and the scroll-state callbacks with empty bodies,
 * so attaching it has no effect.
 */
package com.aldatra.core.view.wheelpicker

import androidx.recyclerview.widget.RecyclerView

class ScrollListenerAdapter()
    : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }
}
