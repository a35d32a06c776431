/*
 * Names the unlock options a course config can declare for its levels.
 */
package com.aldatra.courses.model

enum class CourseUnlockMethod {
    REWARDED_VIDEO,
    SUBSCRIPTION,
    REWARDED_VIDEO_AND_SUBSCRIPTION,
}
