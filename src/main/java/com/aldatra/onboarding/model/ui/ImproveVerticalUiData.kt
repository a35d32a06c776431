/*
 * Pairs an improvement option with a selection flag, using the same private color default values
 * as GoalUiData, unlike ImproveUiData, whose selected colors must be passed in.
 */
package com.aldatra.onboarding.model.ui

import com.aldatra.onboarding.model.domain.ImproveData

data class ImproveVerticalUiData(
    val improveData: ImproveData,
    private val selectedTextColor: Int = 2131100842,
    private val defaultTextColor: Int = 2131100843,
    private val defaultBackgroundColor: Int = 2131100837,
    private val selectedBackgroundStartColor: Int = 2131100839,
    private val selectedBackgroundEndColor: Int = 2131100838,
    val isSelected: Boolean
)
