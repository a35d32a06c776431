/*
 * Pairs a gender option with a selection flag and two private text color defaults.
 */
package com.aldatra.onboarding.model.ui

import com.aldatra.onboarding.model.domain.GenderData

data class GenderUiData(
    val genderData: GenderData,
    private val selectedTextColor: Int = 2131100840,
    private val defaultTextColor: Int = 2131100841,
    val isSelected: Boolean
)
