/*
 * Pairs an age option and its list position with a selection flag, and the private color defaults
 * still count in equals and copy.
 */
package com.aldatra.onboarding.model.ui

import com.aldatra.onboarding.model.domain.AgeData

data class AgeUiData(
    val position: Int,
    val ageData: AgeData,
    private val selectedTextColor: Int = 2131100834,
    private val defaultTextColor: Int = 2131100832,
    private val selectedBackgroundColor: Int = 2131100835,
    private val defaultBackgroundColor: Int = 2131100833,
    val isSelected: Boolean
)
