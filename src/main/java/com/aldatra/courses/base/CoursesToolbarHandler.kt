package com.aldatra.courses.base

/**
 * Marks a course view model that backs a screen with the courses toolbar.
 */
interface CoursesToolbarHandler
