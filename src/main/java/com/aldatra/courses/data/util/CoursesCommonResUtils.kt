/*
 * Builds resource names from a course type's lowercase name and resolves them at runtime into a
 * color resource id or a header string.
 */
package com.aldatra.courses.data.util

import android.app.Application
import com.aldatra.courses.model.CourseType
import com.aldatra.utils.extensions.getStringByName

object CoursesCommonResUtils {
    fun getCourseLevelCardColor(application: Application, course: CourseType): Int? {
        val courseId =
            "courses_${course.lowercaseName}_level_card_background_color"
        val id = application.resources.getIdentifier(
            courseId,
            "color",
            application.packageName
        )
        // getIdentifier returns 0 when no resource has that name, so a missing color becomes null
        // rather than an invalid id.
        return if (id != 0) id
        else null
    }

    fun getCourseHeader(application: Application, course: CourseType) =
        application.getStringByName("course_${course.lowercaseName}_header")
}
