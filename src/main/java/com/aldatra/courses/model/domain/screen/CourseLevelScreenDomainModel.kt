/*
 * Carries the parcelable arguments for opening one course level: its index, name, theory flag and
 * course config.
 */
package com.aldatra.courses.model.domain.screen

import android.os.Parcelable
import com.aldatra.courses.model.domain.config.CourseConfig
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourseLevelScreenDomainModel(
    val levelIndex: Int,
    val levelName: String,
    val isTheory: Boolean,
    val courseConfig: CourseConfig
): Parcelable
