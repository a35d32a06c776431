/*
 * Answers theme questions and builds tinted drawables. It reads the stored theme style from
 * PrefsHelper and turns it into an AppCompat night mode. It checks whether the current
 * configuration is in night mode. Each attribute helper reads a single theme attribute through a
 * TypedArray and recycles it before returning. The tint helpers resolve a color through those
 * helpers and pass it to one of the two applyTint overloads.
 */
package de.dralelia.brainstorm.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import de.dralelia.brainstorm.helpers.PrefsHelper

object ThemeUtil {
    @JvmStatic
    fun isDarkTheme(): Boolean {
        // Checks only the stored style and ignores the follow-system setting;
        // isAppDarkThemeEffective combines the two.
        return PrefsHelper.getThemeStyle() == ThemeStyle.DARK
    }

    @JvmStatic
    fun applyTint(context: Context, @DrawableRes drawableResId: Int, color: Int): Drawable {
        // An unknown resource ID throws here. mutate() gives this drawable its own state, so the
        // tint does not spread to other drawables loaded from the same resource. wrap lets
        // DrawableCompat apply the tint on older platform versions.
        val drawable = ContextCompat.getDrawable(context, drawableResId)!!
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    @JvmStatic
    fun applyTintColorAttr(
        context: Context, @DrawableRes drawableResId: Int,
        @AttrRes colorAttr: Int
    ): Drawable {
        val chk_off = getColor(context, colorAttr)
        return applyTint(context, drawableResId, chk_off)
    }

    @JvmStatic
    fun applyTintColorListAttr(
        context: Context, @DrawableRes drawableResId: Int,
        @AttrRes colorAttr: Int
    ): Drawable {
        val chk_off = getColorList(context, colorAttr)
        return applyTint(context, drawableResId, chk_off)
    }

    @JvmStatic
    fun isUIDark(context: Context): Boolean {
        val conf = context.resources.configuration
        // The mask drops the other uiMode bits, such as device type, so only the night flag is
        // compared.
        return conf.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun getColor(context: Context, @AttrRes attr: Int): Int {
        val ta = context.obtainStyledAttributes(intArrayOf(attr))
        // Falls back to Color.CYAN when the attribute is absent or is not a color.
        val color = ta.getColor(0, Color.CYAN)
        ta.recycle()
        return color
    }

    @JvmStatic
    fun getColorList(context: Context, @AttrRes attr: Int): ColorStateList {
        val ta = context.obtainStyledAttributes(intArrayOf(attr))
        var cl = ta.getColorStateList(0)
        ta.recycle()
        // A missing list becomes a single entry with an empty state set, which matches every
        // state, so all states draw black.
        if (cl == null) {
            cl = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(Color.BLACK)
            )
        }
        return cl
    }

    @JvmStatic
    fun getDrawable(context: Context, @AttrRes attr: Int): Drawable {
        val ta = context.obtainStyledAttributes(intArrayOf(attr))
        val d = ta.getDrawable(0)
        ta.recycle()
        // Throws when the attribute does not resolve to a drawable.
        return d!!
    }

    @JvmStatic
    fun applyTint(
        context: Context, @DrawableRes drawableResId: Int,
        color: ColorStateList
    ): Drawable {
        val drawable = ContextCompat.getDrawable(context, drawableResId)
        val wrapped = DrawableCompat.wrap(drawable!!.mutate())
        DrawableCompat.setTintList(wrapped, color)
        return wrapped
    }

    @JvmStatic
    fun setThemeStyle(style: ThemeStyle) {
        var mode = -1
        when (style) {
            ThemeStyle.LIGHT -> mode = AppCompatDelegate.MODE_NIGHT_NO
            ThemeStyle.DARK -> mode = AppCompatDelegate.MODE_NIGHT_YES
            ThemeStyle.SYSTEM_DEFAULT -> mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // setDefaultNightMode applies app-wide and may recreate running AppCompat activities.
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    fun setThemeStyle() {
        // Following the system takes priority. Otherwise a stored style must exist, because a null
        // one throws.
        setThemeStyle(
            if (PrefsHelper.isFollowSystemTheme())
                ThemeStyle.SYSTEM_DEFAULT else
                PrefsHelper.getThemeStyle()!!
        )
    }

    /**
     * Whether the app is dark right now: the system mode when the app follows it, otherwise the
     * stored style.
     */
    @JvmStatic
    fun isAppDarkThemeEffective(context: Context): Boolean =
        if (PrefsHelper.isFollowSystemTheme()) isUIDark(context) else isDarkTheme()
}
