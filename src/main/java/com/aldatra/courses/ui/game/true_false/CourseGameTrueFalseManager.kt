/*
 * Singleton holder that gives the true/false view model the course games repository.
 */
package com.aldatra.courses.ui.game.true_false

import com.aldatra.courses.data.CourseGamesRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CourseGameTrueFalseManager @Inject constructor(val courseGamesRepository: CourseGamesRepository)
