/*
 * Declares an empty class with no members, state or behavior.
 */
package com.aldatra.courses.data.util.smart_addition

class SmartAdditionCourseConfig
