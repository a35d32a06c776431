/*
 * Scale gesture listener that accepts every pinch but acts on none. Returning true from
 * onScaleBegin lets the detector keep reporting, and true from onScale resets its scale baseline
 * on each frame.
 */
package com.aldatra.utils

import android.annotation.SuppressLint
import android.view.ScaleGestureDetector

@SuppressLint("ClickableViewAccessibility")
class GestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    @SuppressLint("ClickableViewAccessibility")
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }
}
