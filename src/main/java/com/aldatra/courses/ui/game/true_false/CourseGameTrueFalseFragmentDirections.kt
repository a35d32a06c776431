/*
 * Declares no navigation actions from the true/false game; it has only an empty companion.
 */
package com.aldatra.courses.ui.game.true_false

class CourseGameTrueFalseFragmentDirections private constructor() {
    companion object
}
