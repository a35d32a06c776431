package com.aldatra.jscore.sensor

import android.app.Application
import android.content.Context
import android.view.OrientationEventListener

/**
 * Simple convenience class for handling orientation changes.
 *
 * This class is a simplified version of [OrientationEventListener].
 * It only detects changes in quadrant of orientation values, which is generally more useful.
 *
 * Extend this class and override [onQuadrantChanged]
 * to be notified whenever the quadrant of the device changes.
 * If there is a change in orientation value that does not result in a new quadrant, this method is not called.
 * As an example, if previous orientation value is 45 degrees and current value 46, no quadrant change occurred, even though the value has changed by 1.
 */
abstract class SimpleOrientationEventListener(context: Context?) : OrientationEventListener(context) {
    var previousOrientation: Int = 0
    var currentOrientation: Int = 0

    override fun onOrientationChanged(orientationValue: Int) {
        // OrientationEventListener reports ORIENTATION_UNKNOWN (-1) when the device lies flat, so
        // such readings never change the quadrant.
        if (orientationValue < 0) return

        // Quadrants: 0 = portrait, 3 = 81..135, 2 = 136..225 (upside down), 1 = 226..315
        val tempQuadrant = when {
            // Portrait spans 0..80 and 316..359, so small tilts either side of upright stay in
            // quadrant 0.
            orientationValue <= 80 -> ORIENTATION_PORTRAIT
            orientationValue <= 135 -> 3
            orientationValue <= 225 -> 2
            orientationValue <= 315 -> 1
            else -> ORIENTATION_PORTRAIT // default state
        }

        // -1 marks "no reading yet"; the first valid reading only sets the baseline, so startup in
        // any pose never counts as a turn.
        if (previousOrientation == -1) {
            previousOrientation = tempQuadrant
            currentOrientation = tempQuadrant
            return
        }

        // Readings that stay within the current quadrant are ignored, e.g. 45 then 46 both map to
        // 0.
        if (tempQuadrant == currentOrientation) return
        // previousOrientation is never updated after the baseline, so callbacks always compare
        // against the starting quadrant.
        onQuadrantChanged(previousOrientation, currentOrientation, tempQuadrant)
        currentOrientation = tempQuadrant
    }
    abstract fun onQuadrantChanged(previousOrientation: Int, currentOrientation: Int, newOrientation: Int)

    companion object {
        const val ORIENTATION_PORTRAIT = 0

        fun startSensor(application: Application,
                        targetOrientation: Int,
                        onTargetReached: () -> Unit): SimpleOrientationEventListener =
            object : SimpleOrientationEventListener(application) {

                init {
                    // Both fields start at -1 so the first valid reading becomes the baseline
                    // instead of a change from portrait.
                    previousOrientation = -1
                    currentOrientation = -1
                }

                // 57 and 218 wait for an upside-down turn, 21 for a sideways one
                private fun isTargetOrientation(previousOrientation: Int,
                                                currentOrientation: Int,
                                                newOrientation: Int): Boolean {
                    // Any target other than 57, 218 or 21 never matches, and the listener keeps
                    // running until disabled elsewhere.
                    return when (targetOrientation) {
                        in listOf(57, 218) -> {
                            when (previousOrientation) {
                                // Starting upright, reaching quadrant 2 counts; starting upside
                                // down, getting back to portrait counts.
                                ORIENTATION_PORTRAIT -> newOrientation == 2
                                else -> previousOrientation == 2 && newOrientation == ORIENTATION_PORTRAIT
                            }
                        }
                        in listOf(21) -> {
                            when (previousOrientation) {
                                // From portrait, a move into 3 counts whether coming from portrait
                                // or from upside down; from upside down, a move into 1 counts.
                                ORIENTATION_PORTRAIT -> (currentOrientation == ORIENTATION_PORTRAIT && newOrientation == 3) || (currentOrientation == 2 && newOrientation == 3)
                                else -> previousOrientation == 2 && ((currentOrientation == 2 && newOrientation == 1) || (currentOrientation == ORIENTATION_PORTRAIT && newOrientation == 1))
                            }
                        }
                        else -> false
                    }

                }

                override fun onQuadrantChanged(previousQuadrant: Int, currentQuadrant: Int, newQuadrant: Int) {
                    // The listener disables itself after the first match, so onTargetReached fires
                    // at most once.
                    if (isTargetOrientation(previousQuadrant, currentQuadrant, newQuadrant)) {
                        onTargetReached()
                        disable()
                    }
                }
            }.apply { enable() }
    }

}
