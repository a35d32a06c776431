/*
 * Turns a window's rounded display corners into named radius entries. cornerRadiiFor reads each
 * corner's radius from the insets in a fixed order and converts it by density, then
 * pairCornerRadii labels each value with its position by index.
 */
package com.unity3d.ads.adplayer

import android.view.RoundedCorner
import android.view.WindowInsets

import kotlin.math.ceil

// Corner positions, in the same order as the radii passed to pairCornerRadii.
private val cornerPositions = listOf("top-left", "top-right", "bottom-left", "bottom-right")

/**
 * Returns a list of pairs with the key of each corner and its respective radius.
 * - cornerPositions and cornerRadii follow the same order, so each position is mapped to the
 * radius at the same index.
 */
internal fun pairCornerRadii(cornerRadii: List<Int>): List<Pair<String, Int>> =
    cornerPositions.zip(cornerRadii) { position, radius -> "corner-radius-$position" to radius }

/**
 * Returns the radius of every corner, scaled by the density and rounded up.
 * - Corners that are square, or missing insets, get a radius of 0.
 */
internal fun cornerRadiiFor(insets: WindowInsets?, density: Float): List<Pair<String, Int>> {
    val cornerRadii = listOf(
        RoundedCorner.POSITION_TOP_LEFT,
        RoundedCorner.POSITION_TOP_RIGHT,
        RoundedCorner.POSITION_BOTTOM_LEFT,
        RoundedCorner.POSITION_BOTTOM_RIGHT,
    ).map { cornerPosition ->
        val cornerRadius = insets?.getRoundedCorner(cornerPosition)?.radius ?: 0
        // Divides pixels by density and rounds up, so a 50 px radius at density 2.75 gives
        // ceil(18.18) = 19.
        ceil(cornerRadius / density).toInt()
    }
    return pairCornerRadii(cornerRadii)
}
