/*
 * Holds what is needed to present one course level: its index and first, last, theory and size
 * flags, the unlock method, the whole course config it belongs to, and its progress state.
 */
package com.aldatra.courses.model.domain

import com.aldatra.courses.model.CourseLevelState
import com.aldatra.courses.model.CourseUnlockMethod
import com.aldatra.courses.model.domain.config.CourseConfig

data class CourseLevelDomainModel(
    val index: Int,
    val isFirst: Boolean,
    val isLast: Boolean,
    val isTheory: Boolean,
    val bigItem: Boolean,
    val unlockMethod: CourseUnlockMethod,
    val courseConfig: CourseConfig,
    val courseLevelState: CourseLevelState,
)
