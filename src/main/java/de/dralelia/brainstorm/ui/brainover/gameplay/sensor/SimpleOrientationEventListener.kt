package de.dralelia.brainstorm.ui.brainover.gameplay.sensor

import android.content.Context
import android.view.OrientationEventListener

/**
 * A simple orientation listener that reports the display rotation each time it changes.
 */
abstract class SimpleOrientationEventListener protected constructor(context: Context) : OrientationEventListener(context) {

    /**
     * The last reported rotation.
     */
    private var rotation: Int = 0

    override fun onOrientationChanged(orientation: Int) {
        // Negative means unknown, as when lying flat; ignored, keeping the last rotation.
        if (orientation < 0) {
            return
        }

        var newRotation: Int = 0

        // Angles up to 80 and above 315 count as rotation 0
        if (orientation > 80) {

            if (orientation <= 135) {
                newRotation = 3
            } else if (orientation <= 225) {
                newRotation = 2
            } else if (orientation <= 315) {
                newRotation = 1
            }
        }

        // Reported only on change; since rotation starts at 0, a first reading of, say, 350
        // reports nothing.
        if (newRotation != rotation) {
            onRotationChanged(newRotation)
            rotation = newRotation
        }
    }

    abstract fun onRotationChanged(newRotation: Int)
}
