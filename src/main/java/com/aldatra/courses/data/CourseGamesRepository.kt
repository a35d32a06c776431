/*
 * Supplies per-level game questions for three courses, plus a nullable level-to-number lookup.
 */
package com.aldatra.courses.data

interface CourseGamesRepository {
    fun getLevelNumber(level: Int): Int?
    fun getSmartAdditionQuestions(level: Int): List<Any>
    fun getSimpleMultiplicationQuestions(level: Int): List<Any>
    fun getTrueFalseQuestions(level: Int): List<Any>
}
