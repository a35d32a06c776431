/*
 * Two composables return system bar sizes in dp. Each takes the larger of the Compose window inset
 * and the pixel height cached in SystemBarHeights, converted to dp with the current density.
 * topSystemBarPadding measures the status bar and bottomSystemBarPadding the navigation bar.
 */
package com.aldatra.arrows.ui.base

import androidx.compose.ui.unit.Dp

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity

/**
 * Larger of the Compose navigation bar inset and the [SystemBarHeights] value.
 * The remembered result only grows for a given density.
 */
@Composable
fun bottomSystemBarPadding(): Dp {
    val density = LocalDensity.current
    val composeBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val manualBottom = with(density) { SystemBarHeights.navigationBarHeight.toDp() }
    // The state is keyed on density, so a density change starts it over. Otherwise a smaller later
    // value is ignored: for example, 48dp after 56dp still returns 56.
    val state = remember(density) {
        mutableStateOf(maxOf(composeBottom, manualBottom))
    }
    val newVal = maxOf(composeBottom, manualBottom)
    if (newVal > state.value) {
        state.value = newVal
    }
    return state.value
}

/**
 * Larger of the Compose status bar inset and the [SystemBarHeights] value.
 */
@Composable
fun topSystemBarPadding(): Dp {
    val density = LocalDensity.current
    val composeTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val manualTop = with(density) { SystemBarHeights.statusBarHeight.toDp() }
    return maxOf(composeTop, manualTop)
}
