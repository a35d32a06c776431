package com.aldatra.core.view.wheelpicker

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical wheel of values: a snapping list whose centred row is the selected value. When a
 * scroll settles, the listener gets the selected item's index in the adapter's items.
 */
class ValuePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        overScrollMode = OVER_SCROLL_NEVER
    }

    private val snapHelper = LinearSnapHelper()

    private var onValueSelectedListener: OnValueSelectedListener? = null

    private var positioned = false

    var adapter: ValuePickerAdapter<*, *>?
        get() = recyclerView.adapter as ValuePickerAdapter<*, *>?
        set(value) {
            recyclerView.adapter = value
            positioned = false
            value?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = positionOnce()
            })
            positionOnce()
        }

    /**
     * Once items exist: starts in the middle of the endless list, on the first item, so it can turn
     * both ways, snaps the nearest row to the centre and reports it as the initial value.
     */
    private fun positionOnce() {
        val count = adapter?.items?.size ?: 0
        if (positioned || count == 0) return
        positioned = true
        recyclerView.scrollToPosition(Int.MAX_VALUE / 2 / count * count)
        recyclerView.post {
            val layoutManager = recyclerView.layoutManager ?: return@post
            snapHelper.findSnapView(layoutManager)?.let { view ->
                snapHelper.calculateDistanceToFinalSnap(layoutManager, view)?.let { recyclerView.scrollBy(it[0], it[1]) }
            }
            notifyValueSelected()
        }
    }

    init {
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) notifyValueSelected()
            }
        })
    }

    fun setOnValueSelectedListener(onValueSelectedListener: OnValueSelectedListener?) {
        this.onValueSelectedListener = onValueSelectedListener
    }

    private fun notifyValueSelected() {
        val count = adapter?.items?.size ?: return
        val centred = snapHelper.findSnapView(recyclerView.layoutManager) ?: return
        val position = recyclerView.getChildAdapterPosition(centred)
        if (count > 0 && position != RecyclerView.NO_POSITION) {
            onValueSelectedListener?.onValueSelected(this, position % count)
        }
    }

    interface OnValueSelectedListener {
        fun onValueSelected(view: ValuePickerView, value: Int)
    }
}
