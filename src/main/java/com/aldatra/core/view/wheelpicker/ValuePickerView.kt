package com.aldatra.core.view.wheelpicker

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * FrameLayout is given a null context, so construction fails.
 */
class ValuePickerView protected constructor() : FrameLayout(null) {

    /**
     * Reads always return null and writes always throw.
     */
    var adapter: ValuePickerAdapter<*, *>?
        get() = null
        set(value) {
            throw NullPointerException()
        }

    var itemHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }


    /**
     * The value is ignored; only a relayout is requested.
     */
    fun setCyclic(value: Boolean) {
        requestLayout()
    }

    fun setOnValueSelectedListener(onValueSelectedListener: OnValueSelectedListener?) {
        throw NullPointerException()
    }

    internal fun getRecyclerView(): RecyclerView {
        return null!!
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // With more than one child, an id-0 first child is moved to the end, drawing it on top of
        // the others.
        if (getChildCount() > 1) {
            val view: View = getChildAt(0)
            if (view.getId() == 0) {
                removeViewAt(0)
                addView(view)
            }
        }
    }

    companion object {
    }

    open class OnScrollListener {
    }

    interface OnValueSelectedListener {
    }
}
