/*
 * Declares no navigation actions from the two-phases game; it has only an empty companion.
 */
package com.aldatra.courses.ui.game.two_phases

class CourseGameTwoPhasesFragmentDirections private constructor() {
    companion object
}
