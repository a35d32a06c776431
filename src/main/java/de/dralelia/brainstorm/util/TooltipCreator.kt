/*
 * Builds a wrap-content TextView styled as a tooltip, with its background, padding, text
 * appearance, text color and elevation set from resources and the theme. The view is not attached
 * anywhere; the caller adds and positions it.
 */
package de.dralelia.brainstorm.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.aldatra.utils.extensions.dpToPx
import de.dralelia.brainstorm.R

object TooltipCreator {
    fun createTooltipAboveView(context: Context): TextView {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = ContextCompat.getDrawable(context, R.drawable.bg_tooltip)
            // In dark UI the background is tinted with the main_drawer_opened color; otherwise it
            // keeps its own colors.
            if (ThemeUtil.isUIDark(context)) {
                background.setTint(ContextCompat.getColor(context, R.color.main_drawer_opened))
            }

            // Text wraps once it reaches 200dp.
            maxWidth = context.dpToPx(200f).toInt()
            setPadding(
                context.dpToPx(20f).toInt(),
                context.dpToPx(22f).toInt(),
                context.dpToPx(20f).toInt(),
                context.dpToPx(34f).toInt()
            )
            TextViewCompat.setTextAppearance(this, R.style.DefaultText)
            val typedValue = TypedValue()
            val theme = context.theme
            // The third argument resolves references, and typedValue.data is then used directly as
            // the color int.
            theme.resolveAttribute(R.attr.colorOnSecondary, typedValue, true)
            setTextColor(typedValue.data)
            elevation = context.dpToPx(10f)
            // A fresh ID lets the view be referred to by ID once it is added to a parent.
            id = View.generateViewId()
        }
    }
}
