/*
 * Declares a class with no members, so it holds no settings.
 */
package com.aldatra.courses.data.util.base_multiplication

class BaseMultiplicationCourseConfig
