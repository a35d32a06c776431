/*
 * Sets up edge-to-edge drawing for a MathSprint view and lets other code find and adjust its inset
 * background later. setupEdgeToEdge makes the window draw behind the system bars and colors them
 * from the current theme palette. It then installs a BottomInsetBackground with an insets listener
 * on the view and requests an insets pass. The other helpers walk up the view parent chain to that
 * background to change the bar color or toggle padding. They also walk the context wrapper chain
 * to reach the activity window.
 */
package com.aldatra.mathsprint.ui

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.aldatra.mathsprint.MathSprint
import com.aldatra.mathsprint.ui.theme.MathSprintTheme

fun setupEdgeToEdge(view: View, window: Window) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // Light-appearance bars, which use dark icons, are requested only while
    // MathSprint.isInitialized is false.
    val isLight = !MathSprint.isInitialized
    val controller = WindowInsetsControllerCompat(window, view)
    controller.isAppearanceLightStatusBars = isLight
    controller.isAppearanceLightNavigationBars = isLight
    // The contrast-enforcement setter needs API 29 or later, so older devices skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        window.isNavigationBarContrastEnforced = false
    }

    val palette = MathSprintTheme.currentPalette()
    val navigationBarColor = palette.bottomBar.toArgb()
    @Suppress("DEPRECATION")
    window.statusBarColor = Color.TRANSPARENT
    @Suppress("DEPRECATION")
    window.navigationBarColor = navigationBarColor

    val background = BottomInsetBackground(
        backgroundColor = palette.background.toArgb(),
        barColor = navigationBarColor
    )
    view.background = background
    // The system-bar and cutout insets are stored on the background, which pads the view with them
    // unless padding is turned off.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
        val bars = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        background.insets.top.intValue = bars.top
        background.insets.bottom.intValue = bars.bottom
        background.insets.left.intValue = bars.left
        background.insets.right.intValue = bars.right
        background.applyPaddingTo(v)
        windowInsets
    }
    // Requests a new insets dispatch so the newly attached listener receives the current insets.
    view.requestApplyInsets()
}

fun View?.findInsetBackgroundView(): View? {
    var current: View? = this
    while (current != null) {
        if (current.background is BottomInsetBackground) return current
        // The walk ends at the root, whose parent is not a View, and then returns null.
        current = current.parent as? View
    }
    return null
}

internal fun setBottomBarColor(color: Int, view: View) {
    val background = view.findInsetBackgroundView()?.background as? BottomInsetBackground
    if (background != null && background.barColor != color) {
        background.barColor = color
        background.invalidateSelf()
    }
    // The window's navigation bar color is set even when no inset background was found.
    view.context.findComponentActivity()?.window?.navigationBarColor = color
}

internal fun View.setBottomPaddingEnabled(paddingEnabled: Boolean) {
    val enabled = paddingEnabled
    val background = findInsetBackgroundView()
    val drawable = background?.background as? BottomInsetBackground
    // Padding is reapplied only when the flag actually changes, so repeated calls with the same
    // value do nothing.
    if (background != null && drawable != null && drawable.paddingEnabled != enabled) {
        drawable.paddingEnabled = enabled
        drawable.applyPaddingTo(background)
    }
}

fun Context.findComponentActivity(): ComponentActivity? {
    var current = this
    // Unwraps ContextWrapper layers until an activity appears; a context that is not a wrapper
    // yields null.
    while (current is ContextWrapper) {
        if (current is ComponentActivity) return current
        current = current.baseContext
    }
    return null
}
