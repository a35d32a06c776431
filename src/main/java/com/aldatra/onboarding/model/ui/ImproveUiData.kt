/*
 * Pairs an improvement option with a selection flag. Text and default background colors have
 * private defaults, while the selected start and end colors are required public @ColorInt values.
 */
package com.aldatra.onboarding.model.ui

import androidx.annotation.ColorInt
import com.aldatra.onboarding.model.domain.ImproveData

data class ImproveUiData(
    val improveData: ImproveData,
    private val selectedTextColor: Int = 2131100848,
    private val defaultTextColor: Int = 2131100847,
    private val defaultBackgroundColor: Int = 2131100846,
    @ColorInt val selectedBackgroundStartColor: Int,
    @ColorInt val selectedBackgroundEndColor: Int,
    val isSelected: Boolean
)
