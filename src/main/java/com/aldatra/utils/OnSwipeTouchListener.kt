/*
 * Turns fling gestures on a view into swipe callbacks. onTouch feeds every event to a
 * GestureDetector, whose inner listener measures how far and how fast the fling moved and calls
 * one of four direction methods. Subclasses must handle up and left, while right and down do
 * nothing by default.
 */
package com.aldatra.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

abstract class OnSwipeTouchListener(context: Context) : View.OnTouchListener {
    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        private val swipeThreshold = 100
        private val swipeVelocityThreshold = 100

        // Returning true from onDown claims the gesture; without it the detector never reports the
        // fling.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return try {
                // A missing start event counts as a start at 0, so the distance becomes the end
                // coordinate itself.
                val distanceY = e2.y - (e1?.y ?: 0f)
                val distanceX = e2.x - (e1?.x ?: 0f)
                val absDistanceX = abs(distanceX)
                val absDistanceY = abs(distanceY)

                // The dominant axis wins, and equal travel counts as vertical. For example, 150
                // right and 40 down is horizontal, and with a horizontal speed over 100 it calls
                // onSwipeRight.
                if (absDistanceX > absDistanceY) {
                    if (abs(distanceX) > swipeThreshold && abs(velocityX) > swipeVelocityThreshold) {
                        if (distanceX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                        true
                    } else {
                        false
                    }
                } else {
                    if (abs(distanceY) > swipeThreshold && abs(velocityY) > swipeVelocityThreshold) {
                        if (distanceY > 0) {
                            onSwipeDown()
                        } else {
                            onSwipeUp()
                        }
                        true
                    } else {
                        false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    abstract fun onSwipeUp()
    abstract fun onSwipeLeft()

    open fun onSwipeRight() {

    }

    open fun onSwipeDown() {

    }
}
