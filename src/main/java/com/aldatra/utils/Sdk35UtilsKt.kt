/*
 * Lets the activity draw behind the system bars, sets whether the status bar uses icons meant for
 * a light background, and installs an insets listener on the layout.
 */
package com.aldatra.utils

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

fun setupEdgeToEdge(
    activity: AppCompatActivity,
    manageableLayout: ViewGroup,
    isLightStatusBars: Boolean,
    consumeInsets: Boolean,
) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    WindowCompat.getInsetsController(
        activity.window,
        activity.window.decorView,
    ).isAppearanceLightStatusBars = isLightStatusBars

    // Returning CONSUMED keeps insets from reaching the layout's children, and no padding is
    // applied.
    ViewCompat.setOnApplyWindowInsetsListener(manageableLayout) {layout, insets->
        WindowInsetsCompat.CONSUMED
    }
}
