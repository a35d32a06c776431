/*
 * Scroll listener whose scroll-state callback has an empty body, so attaching it changes nothing.
 */
package com.aldatra.core.view.wheelpicker

import androidx.recyclerview.widget.RecyclerView

class CyclicPickerRepositionHelper() : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

}
