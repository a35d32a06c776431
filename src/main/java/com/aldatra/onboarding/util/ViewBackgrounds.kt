/*
 * Backgrounds the onboarding screens give their selectable cards.
 */
package com.aldatra.onboarding.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import de.dralelia.brainstorm.R

/**
 * A selected card gets a start-to-end gradient with a border; an unselected one keeps the rounded
 * shape with no fill and no border.
 */
fun View.setSelectedBackground(
    @ColorRes borderColorRes: Int,
    @ColorRes endColorRes: Int,
    @ColorRes startColorRes: Int,
    isSelected: Boolean
) {
    background = GradientDrawable().apply {
        cornerRadius = resources.getDimension(R.dimen.math_onboarding_selected_corner_radius)
        if (isSelected) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = intArrayOf(
                ContextCompat.getColor(context, startColorRes),
                ContextCompat.getColor(context, endColorRes)
            )
            setStroke(
                resources.getDimensionPixelSize(R.dimen.math_onboarding_selected_border_width),
                ContextCompat.getColor(context, borderColorRes)
            )
        } else {
            setColor(Color.TRANSPARENT)
        }
    }
}

/**
 * The same selected background with the colours named by their role.
 */
fun View.applyBackground(
    @ColorRes startColor: Int,
    @ColorRes endColor: Int,
    @ColorRes borderColor: Int,
    selected: Boolean
) = setSelectedBackground(borderColor, endColor, startColor, selected)

/**
 * A rounded card: the selected fill with a border when selected, the plain fill otherwise.
 */
fun View.applySelectedStyle(
    @ColorRes selectedBackgroundRes: Int,
    @ColorRes selectedBorderRes: Int,
    @ColorRes backgroundRes: Int,
    isSelected: Boolean
) {
    background = GradientDrawable().apply {
        cornerRadius = resources.getDimension(R.dimen.math_onboarding_selected_corner_radius)
        setColor(ContextCompat.getColor(context, if (isSelected) selectedBackgroundRes else backgroundRes))
        if (isSelected) {
            setStroke(
                resources.getDimensionPixelSize(R.dimen.math_onboarding_selected_border_width),
                ContextCompat.getColor(context, selectedBorderRes)
            )
        }
    }
}
