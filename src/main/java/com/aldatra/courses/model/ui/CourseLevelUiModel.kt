/*
 * Holds everything one course level row needs to render, already resolved: position flags, texts,
 * drawable and colour integers, plus the unlock method, course config and level state.
 */
package com.aldatra.courses.model.ui

import androidx.annotation.DrawableRes

import com.aldatra.courses.model.CourseLevelState
import com.aldatra.courses.model.CourseUnlockMethod
import com.aldatra.courses.model.domain.config.CourseConfig

/**
 * Of all the fields, only description and resImageId may be null.
 */
data class CourseLevelUiModel(
    val index: Int,
    val isFirst: Boolean,
    val isLast: Boolean,
    val header: String,
    val description: String?,
    val typeText: String,
    val isTheory: Boolean,
    val bigItem: Boolean,
    @DrawableRes
    val resImageId: Int?,
    @DrawableRes
    val resImageProgressIndicatorId: Int,
    val unlockMethod: CourseUnlockMethod,
    val courseConfig: CourseConfig,
    val courseLevelState: CourseLevelState,
    val cardBackgroundColor: Int,
    val typeTextColor: Int,
    @DrawableRes
    val typeIcon: Int,
)
