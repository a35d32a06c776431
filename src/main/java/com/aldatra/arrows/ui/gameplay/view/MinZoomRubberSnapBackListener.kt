/*
 * Ends the snap back from a pinch below 1x: the board rests at zoom 1 with its pan clamped, and the
 * finished animator is dropped from the view.
 */
package com.aldatra.arrows.ui.gameplay.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MinZoomRubberSnapBackListener(private val boardView: ArrowsBoardView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        boardView.zoom = 1f
        boardView.clampPan()
        if (boardView.zoomAnimator === animation) boardView.zoomAnimator = null
        boardView.invalidate()
    }
}
