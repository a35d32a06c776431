/*
 * Pairs a goal with a selection flag and private color defaults: two text colors, one default
 * background color, and selected start and end background colors.
 */
package com.aldatra.onboarding.model.ui

import com.aldatra.onboarding.model.domain.GoalData

data class GoalUiData(
    val goalData: GoalData,
    private val selectedTextColor: Int = 2131100842,
    private val defaultTextColor: Int = 2131100843,
    private val defaultBackgroundColor: Int = 2131100837,
    private val selectedBackgroundStartColor: Int = 2131100839,
    private val selectedBackgroundEndColor: Int = 2131100838,
    val isSelected: Boolean
)
