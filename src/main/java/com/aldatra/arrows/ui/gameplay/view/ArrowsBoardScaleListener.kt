/*
 * Turns pinch gestures into board zoom. Each scale step multiplies the board's zoom by the
 * detector's factor, clamps the result and applies it around the gesture focus. When the gesture
 * ends, a zoom of 1 or more is settled into 1..5, and a zoom below 1 is animated back up to 1. All
 * shared state lives on the board view: the lock flag, the user-scaling flag, the running zoom
 * animator and the zoomed-in flag. Any running zoom animation is cancelled before the user's scale
 * is applied, so the two never write zoom at once.
 */
package com.aldatra.arrows.ui.gameplay.view

import android.animation.ValueAnimator
import android.view.ScaleGestureDetector
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.internal.Ref
import unnamed.RubberSnapUpdateListener

class ArrowsBoardScaleListener(private val boardView: ArrowsBoardView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Returning false while locked rejects the gesture, so the detector sends no further scale
        // callbacks for it.
        if (boardView.isZoomLocked) return false
        boardView.isUserScaling = true
        boardView.cancelZoomAnimation()
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (boardView.isZoomLocked) return false
        boardView.isUserScaling = true
        val scaleFactor = detector.scaleFactor
        val focusX = detector.focusX
        val focusY = detector.focusY
        boardView.cancelZoomAnimation()
        val oldZoom = boardView.zoom
        var newZoom = oldZoom * scaleFactor
        // Below 1x the zoom may go down to 0.88 and is snapped back in onScaleEnd
        if (newZoom >= 1.0f) {
            if (newZoom > 5.0f) newZoom = 5.0f
        } else {
            if (newZoom < 0.88f) newZoom = 0.88f
        }
        boardView.applyZoom(oldZoom, newZoom, focusX, focusY)
        // The flag is only ever set here, never cleared.
        if (boardView.zoom >= 1.05f) boardView.hasZoomedIn = true
        // Pan is clamped here only when the detector reports no gesture in progress; otherwise
        // clamping waits for onScaleEnd.
        if (!boardView.scaleGestureDetector.isInProgress) {
            boardView.clampPan()
        }
        boardView.invalidate()
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (boardView.isZoomLocked) return
        // At or above 1 the zoom is coerced into 1..5 and the pan is re-clamped at once; below 1
        // the zoom springs back instead.
        if (boardView.zoom >= 1.0f) {
            boardView.zoom = boardView.zoom.coerceIn(1.0f, 5.0f)
            boardView.clampPan()
        } else {
            val focusX = detector.focusX
            val focusY = detector.focusY
            boardView.cancelZoomAnimation()
            val currentZoom = boardView.zoom
            if (currentZoom < 1.0f) {
                val animStartZoom = currentZoom
                val animatedZoom = Ref.FloatRef()
                animatedZoom.element = animStartZoom
                // Animates from the undershoot to 1 over 300 ms with deceleration; the update
                // listener gets the start value in a shared FloatRef plus the pinch focus.
                val animator = ValueAnimator.ofFloat(animStartZoom, 1.0f).apply {
                    duration = 300L
                    interpolator = DecelerateInterpolator()
                    addUpdateListener(
                        RubberSnapUpdateListener(
                            boardView,
                            animatedZoom,
                            focusX,
                            focusY
                        )
                    )
                    addListener(MinZoomRubberSnapBackListener(boardView))
                }
                animator.start()
                // Kept on the view so that a later gesture can stop it through
                // cancelZoomAnimation.
                boardView.zoomAnimator = animator
            }
        }
        boardView.invalidate()
    }
}
