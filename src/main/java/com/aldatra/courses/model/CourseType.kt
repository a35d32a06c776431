/*
 * Lists course kinds; lowercaseName is locale-independent, e.g. SMART_ADDITION becomes
 * smart_addition.
 */
package com.aldatra.courses.model

import java.util.Locale

enum class CourseType {
    SIMPLE_MULTIPLICATION,
    BASE_MULTIPLICATION,
    SMART_ADDITION,
    ;

    val lowercaseName: String get() = name.lowercase(Locale.ROOT)
}
