/*
 * Singleton holder that gives the two-phases game the course games repository.
 */
package com.aldatra.courses.ui.game.two_phases

import com.aldatra.courses.data.CourseGamesRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CourseGameTwoPhasesManager @Inject constructor(val courseGamesRepository: CourseGamesRepository)
