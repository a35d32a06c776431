/*
 * Declares a class with no members, so it holds no state or mapping logic.
 */
package com.aldatra.courses.data.mapper

class CourseLevelItemMapper {
}
