/*
 * Declares a single operation that checks a given course type.
 */
package com.aldatra.courses.data

import com.aldatra.courses.model.CourseType

interface CourseRepository {

    fun checkCourseType(type: CourseType)
}
