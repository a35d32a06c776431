/*
 * Declares a class with no members, so it carries no configuration.
 */
package com.aldatra.courses.data.util.simple_multiplication

class SimpleMultiplicationCourseConfig
