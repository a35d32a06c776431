package com.aldatra.courses.data

import com.aldatra.courses.model.CourseType

/**
 * Level state per course type; the suspend members may load from storage, while the others return
 * without suspending.
 */
interface CourseLevelsRepository {
    fun getLevelCount(type: CourseType): Int
    suspend fun loadLevelProgress(type: CourseType, level: Int): LevelProgress
    fun isLevelOpen(type: CourseType, level: Int): Boolean
    fun isLevelCompleted(type: CourseType, level: Int): Boolean
    suspend fun getLevelScore(type: CourseType, level: Int): UserActionResultLevel?
    suspend fun getLevels(type: CourseType?): List<LevelProgress>
    suspend fun unlockLevel(type: CourseType, level: Int)
}
