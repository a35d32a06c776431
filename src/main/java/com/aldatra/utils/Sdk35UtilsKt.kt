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

    // The layout is padded by the system bars; returning CONSUMED when asked keeps insets from
    // reaching the layout's children.
    ViewCompat.setOnApplyWindowInsetsListener(manageableLayout) {layout, insets->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        layout.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        if (consumeInsets) WindowInsetsCompat.CONSUMED else insets
    }
}
