/*
 * Holds status and navigation bar heights in pixels for the whole process. updateFromWindow fills
 * them from a window's root insets or, when no insets exist yet, from the platform's dimension
 * resources. Both values start at 0 and can only be set from inside the object, so readers such as
 * the Compose padding helpers see 0 until a window has been passed in.
 */
package com.aldatra.arrows.ui.base

import android.annotation.SuppressLint
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@SuppressLint("InternalInsetResource", "DiscouragedApi", "LocalContextResourceReadCall")
object SystemBarHeights {

    var statusBarHeight: Int = 0
        private set

    var navigationBarHeight: Int = 0
        private set

    /**
     * When insets exist, both heights are replaced, even with 0 if a bar reports no inset. The
     * resource path only overwrites a height with a positive value and keeps any earlier one
     * otherwise.
     */
    fun updateFromWindow(window: Window) {
        val context = window.context
        val resources = context.resources
        val density = resources.displayMetrics.density

        val insets = ViewCompat.getRootWindowInsets(window.decorView)
        if (insets != null) {
            statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            return
        }

        // No insets yet: read the system dimension resources instead.
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeightPx = if (statusBarHeightId > 0) {
            resources.getDimensionPixelSize(statusBarHeightId)
        } else {
            0
        }

        if (statusBarHeightPx > 0) {
            statusBarHeight = statusBarHeightPx
        }

        val navigationBarHeightId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeightPx = if (navigationBarHeightId > 0) {
            resources.getDimensionPixelSize(navigationBarHeightId)
        } else {
            0
        }

        if (navigationBarHeightPx > 0) {
            navigationBarHeight = navigationBarHeightPx
        }
    }
}
