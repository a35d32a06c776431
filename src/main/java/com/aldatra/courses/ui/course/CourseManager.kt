/*
 * Turns a course's stored progress into a per-level list for display and a whole-number completion
 * percent. getCourseLevels reads the level count and the current index once. For each level it
 * then asks the repository whether the level is unlocked, theory or big, and picks a state by
 * comparing the level's index with the current index. Both methods are suspend functions and only
 * read from the repository.
 */
package com.aldatra.courses.ui.course

import com.aldatra.courses.data.CourseLevelsRepository
import com.aldatra.courses.model.CourseLevelAvailability
import com.aldatra.courses.model.CourseLevelState
import com.aldatra.courses.model.CourseType
import com.aldatra.courses.model.domain.CourseLevelDomainModel
import com.aldatra.courses.model.domain.config.CourseConfig
import javax.inject.Singleton

@Singleton
class CourseManager constructor(
    val courseLevelsRepository: CourseLevelsRepository
) {
    /**
     * When unlockAll is true, every level counts as opened, whatever the config or the stored
     * unlock state says.
     */
    suspend fun getCourseLevels(courseConfig: CourseConfig, unlockAll: Boolean): List<CourseLevelDomainModel> {
        val courseType = courseConfig.courseType
        val levelsCount = courseLevelsRepository.getLevelCount(courseType)
        val currentLevel = courseLevelsRepository.getCurrentLevelIndex(courseType)

        val list = ArrayList<CourseLevelDomainModel>(levelsCount)

        for (i in 0 until levelsCount) {
            // The config may list fewer levels than the repository reports. Levels past the end of
            // the config get null, so they open only through unlockAll or the repository's unlock
            // check.
            val configLevelModel = if (i < courseConfig.levels.size) courseConfig.levels[i] else null
            // Free levels and unlock-all mode skip the stored progress lookup
            val isOpened = unlockAll || configLevelModel?.availability == CourseLevelAvailability.FREE || courseLevelsRepository.isLevelUnlocked(
                courseType,
                i
            )

            val isTheory = courseLevelsRepository.isTheoryLevel(courseType, i)
            val isBigItem = courseLevelsRepository.isBigLevel(courseType, i)
            val isPassed = currentLevel > i
            val isCurrent = currentLevel == i
            val isFirst = i == 0
            val isLast = i == levelsCount - 1

            // Passed takes priority over opened. Example: with currentLevel 2 and 5 levels, levels
            // 0 and 1 are PASSED, level 2 is CURRENT_AVAILABLE or CURRENT_LOCKED, and levels 3 and
            // 4 are FUTURE_AVAILABLE or FUTURE_LOCKED, depending on isOpened.
            val courseLevelState = when {
                isPassed -> CourseLevelState.PASSED
                isCurrent && isOpened -> CourseLevelState.CURRENT_AVAILABLE
                isCurrent && !isOpened -> CourseLevelState.CURRENT_LOCKED
                !isPassed && isOpened -> CourseLevelState.FUTURE_AVAILABLE
                !isPassed && !isOpened -> CourseLevelState.FUTURE_LOCKED
                else -> CourseLevelState.UNKNOWN
            }

            list.add(
                CourseLevelDomainModel(
                    index = i,
                    isFirst = isFirst,
                    isLast = isLast,
                    isTheory = isTheory,
                    bigItem = isBigItem,
                    unlockMethod = courseConfig.unlockMethod,
                    courseConfig = courseConfig,
                    courseLevelState = courseLevelState
                )
            )
        }

        return list.filterNot { it.courseLevelState == CourseLevelState.UNKNOWN }
    }

    suspend fun getCourseProgressInPercent(courseType: CourseType): Int {
        val currentLevel = courseLevelsRepository.getCurrentLevelIndex(courseType)
        val total = courseLevelsRepository.getLevelCount(courseType)
        // A course with no levels returns 0 instead of dividing by zero. Otherwise the result is
        // truncated: current 3 of 8 gives 37.5, which becomes 37.
        val progress = if (total == 0) 0 else (currentLevel.toFloat() / total * 100).toInt()
        return progress
    }
}
