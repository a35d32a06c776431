/*
 * Holds the course, level, level item and game repositories. Its one operation passes a finished
 * theory level's next index to the levels repository.
 */
package com.aldatra.courses.ui.level

import com.aldatra.courses.data.CourseGamesRepository
import com.aldatra.courses.data.CourseLevelItemsRepository
import com.aldatra.courses.data.CourseLevelsRepository
import com.aldatra.courses.data.CourseRepository
import com.aldatra.courses.model.CourseType
import javax.inject.Singleton

@Singleton
class CourseLevelManager constructor(
    val levelsRepository: CourseLevelsRepository,
    val levelItemsRepository: CourseLevelItemsRepository,
    val courseRepository: CourseRepository,
    val gamesRepository: CourseGamesRepository,
) {
    /**
     * Stores nextIndex as the course's current level; the repository never moves it backwards.
     */
    suspend fun finishTheoryLevel(courseType: CourseType, nextIndex: Int) {
        // This is a suspend call, so it must run inside a coroutine. Storing and ordering rules
        // come from the repository alone.
        levelsRepository.updateCurrentLevel(courseType, nextIndex)
    }
}
