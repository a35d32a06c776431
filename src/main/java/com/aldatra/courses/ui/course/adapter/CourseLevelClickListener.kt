package com.aldatra.courses.ui.course.adapter

import com.aldatra.courses.model.ui.CourseLevelUiModel

/**
 * Receives taps on a level of the course map.
 */
interface CourseLevelClickListener {
    fun onLevelClicked(levelModel: CourseLevelUiModel)
}
