/*
 * Holds the fixed, ordered list of the three offered course types.
 */
package com.aldatra.courses

import com.aldatra.courses.model.CourseType

object CoursesUtils {
    val courseTypes: List<CourseType> = listOf(CourseType.SIMPLE_MULTIPLICATION, CourseType.BASE_MULTIPLICATION, CourseType.SMART_ADDITION)
}
