/*
 * Marks each configured course level as either free or locked.
 */
package com.aldatra.courses.model

enum class CourseLevelAvailability {
    FREE,
    LOCKED,
}
