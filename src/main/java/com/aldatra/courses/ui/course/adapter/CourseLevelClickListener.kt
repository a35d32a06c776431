package com.aldatra.courses.ui.course.adapter

/**
 * Marker type with no members; the adapter takes CourseViewModel directly for clicks.
 */
interface CourseLevelClickListener
