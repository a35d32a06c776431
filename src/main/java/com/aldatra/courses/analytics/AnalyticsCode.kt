package com.aldatra.courses.analytics

import com.aldatra.courses.model.CourseType

/**
 * The course's short code used as the analytics name prefix.
 */
val CourseType.analyticsCode: String get() = AnalyticsUtils.courseTypeCode(this)
