/*
 * Treats a color as light when its relative luminance is above one half.
 */
package com.aldatra.utils

import androidx.annotation.ColorInt

object ColorUtils {
    fun isLightColor(@ColorInt color: Int): Boolean {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5
    }
}
