/*
 * Declares per-course level queries and updates; the suspend members, which read or change unlock
 * state and the current level, must run in a coroutine.
 */
package com.aldatra.courses.data

import com.aldatra.courses.model.CourseType

interface CourseLevelsRepository {
    fun getLevelCount(course: CourseType): Int
    suspend fun isLevelUnlocked(course: CourseType, level: Int): Boolean
    fun isBigLevel(course: CourseType, level: Int): Boolean
    fun isTheoryLevel(course: CourseType, level: Int): Boolean
    suspend fun getCurrentLevelIndex(course: CourseType): Int
    suspend fun setLevelUnlocked(course: CourseType, level: Int)
    suspend fun updateCurrentLevel(course: CourseType, levelIndex: Int)
}
