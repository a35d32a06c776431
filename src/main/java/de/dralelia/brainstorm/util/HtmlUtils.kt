/*
 * Converts a color resource to an HTML hex color string.
 */
package de.dralelia.brainstorm.util

import android.content.Context

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object HtmlUtils {
    fun getHtmlColor(context: Context, @ColorRes colorRes: Int): String {
        // Masking drops the alpha: opaque red 0xFFFF0000 gives "#FF0000".
        return String.format("#%06X", ContextCompat.getColor(context, colorRes) and 0xFFFFFF)
    }
}
