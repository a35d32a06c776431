package com.aldatra.courses.base

/**
 * Marks a course view model whose screen is reported to analytics.
 */
interface CoursesScreenAnalytics
