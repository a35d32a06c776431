/*
 * Holds one process-wide vibration on/off flag. @Volatile makes writes visible to other threads.
 */
package com.aldatra.arrows.audio

object ArrowsVibrationSettings {

    @Volatile
    var enabled = true
}
