package com.aldatra.courses.ads

/**
 * Declares no methods; implementing it adds only a type.
 */
interface CourseRewardedStatusCallback
