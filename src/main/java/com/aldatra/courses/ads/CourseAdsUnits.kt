/*
 * Declares an empty class CourseAdsUnits with no members, state or behaviour.
 */
package com.aldatra.courses.ads

class CourseAdsUnits
