/*
 * Implements the course-type check as a when over all three CourseType values, one branch per
 * type.
 */
package com.aldatra.courses.data

import com.aldatra.courses.model.CourseType

class CourseRepositoryImpl : CourseRepository {

    override fun checkCourseType(type: CourseType) {
        when(type) {
            CourseType.SIMPLE_MULTIPLICATION -> {

            }
            CourseType.BASE_MULTIPLICATION -> {

            }
            CourseType.SMART_ADDITION -> {

            }
        }
    }
}
