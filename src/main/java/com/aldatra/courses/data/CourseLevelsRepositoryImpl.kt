/*
 * Keeps per-course progress in a preferences DataStore and answers fixed questions about each
 * course's level layout. Level counts and big and theory level sets are hard-coded per CourseType.
 * The current level index and per-level unlock flags are stored under keys built from the course
 * name. Reads take the first emitted snapshot of the data flow, and the stored current level only
 * moves forward.
 */
package com.aldatra.courses.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.aldatra.courses.datastore.CoursesDataStorePreferences
import com.aldatra.courses.model.CourseType
import com.aldatra.utils.extensions.emitEmptyOnIoError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CourseLevelsRepositoryImpl(
    private val dataStorePreferences: CoursesDataStorePreferences,
) : CourseLevelsRepository {


    /**
     * A level is big when it is in its course's set; each set ends at the course's last index,
     * such as 14 for the 15 levels of SIMPLE_MULTIPLICATION.
     */
    override fun isBigLevel(course: CourseType, level: Int): Boolean {
        val isOpen =
            when (course) {
                CourseType.SIMPLE_MULTIPLICATION -> level in setOf(0, 1, 2, 7, 14)
                CourseType.BASE_MULTIPLICATION -> level in setOf(0, 1, 8, 12)
                CourseType.SMART_ADDITION -> level in setOf(0, 1, 4, 7, 10)
            }
        return isOpen
    }

    /**
     * A course that never saved an index starts at 0.
     */
    override suspend fun getCurrentLevelIndex(course: CourseType): Int {
        return dataStorePreferences.dataStore.data
            .catch { emitEmptyOnIoError(it) }
            .map { preferences ->
                preferences[intPreferencesKey(course.name + "current_level")] ?: 0
            }
            .first()
    }

    /**
     * Each set holds the big levels of the same course except the last one.
     */
    override fun isTheoryLevel(course: CourseType, level: Int): Boolean {
        val isTheory =
            when (course) {
                CourseType.SIMPLE_MULTIPLICATION -> level in setOf(0, 1, 2, 7)
                CourseType.BASE_MULTIPLICATION -> level in setOf(0, 1, 8)
                CourseType.SMART_ADDITION -> level in setOf(0, 1, 4, 7)
            }
        return isTheory
    }

    /**
     * The key joins course name, level and suffix, so SMART_ADDITION level 3 becomes
     * "SMART_ADDITION3level_unlock"; isLevelUnlocked must build the same key.
     */
    override suspend fun setLevelUnlocked(course: CourseType, level: Int) {
        dataStorePreferences.dataStore.edit { preferences ->
            preferences[booleanPreferencesKey(course.name.plus(level).plus("level_unlock"))] = true
        }
    }

    override suspend fun isLevelUnlocked(course: CourseType, level: Int): Boolean {
        return dataStorePreferences.dataStore.data
            .catch { emitEmptyOnIoError(it) }
            .map { preferences ->
                val result = preferences[booleanPreferencesKey(course.name.plus(level).plus("level_unlock"))]
                // A level with no stored flag counts as locked.
                result ?: false
            }
            .first()
    }

    /**
     * Each count is one more than the largest big level of its course.
     */
    override fun getLevelCount(course: CourseType): Int {
        val count = when (course) {
            CourseType.SIMPLE_MULTIPLICATION -> 15
            CourseType.BASE_MULTIPLICATION -> 13
            CourseType.SMART_ADDITION -> 11
        }
        return count
    }

    /**
     * With 4 stored, a call with 3 writes nothing, while a call with 5 replaces it.
     */
    override suspend fun updateCurrentLevel(course: CourseType, levelIndex: Int) {
        val currentLevel = getCurrentLevelIndex(course)
        if (levelIndex > currentLevel)
            dataStorePreferences.dataStore.edit { preferences ->
                preferences[intPreferencesKey(course.name + "current_level")] = levelIndex
            }
    }

    companion object

}
