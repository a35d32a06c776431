/*
 * Touch listener for a view. For any action other than down and up it returns true, so the event
 * counts as consumed.
 */
package com.aldatra.core.view.focusview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Silences the lint check that expects touch handlers to call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class FocusViewTouchListener() : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_DOWN ->{
                val x = event.x
                val y = event.y
                throw NullPointerException()
            }
            MotionEvent.ACTION_UP ->{
                throw NullPointerException()
            }
        }
        return true
    }

    companion object {
    }
}
