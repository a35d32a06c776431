/*
 * Maps each course type to the short code that prefixes analytics action names.
 */
package com.aldatra.courses.analytics

import com.aldatra.courses.model.CourseType

object AnalyticsUtils {
    fun courseTypeCode(courseType: CourseType) =
        when (courseType) {
            CourseType.SIMPLE_MULTIPLICATION -> "sm"
            CourseType.BASE_MULTIPLICATION -> "bm"
            CourseType.SMART_ADDITION -> "sa"
        }
}
