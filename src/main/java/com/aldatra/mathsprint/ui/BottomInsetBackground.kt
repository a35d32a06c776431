/*
 * Draws a full background in one color and, when a bottom inset is set, a bottom strip in barColor
 * that is that many pixels tall. applyPaddingTo copies the four inset states onto a view's
 * padding, or zeros the padding when paddingEnabled is false. It records the bottom value so that
 * draw knows the strip height. Alpha and color filters are ignored, and opacity is always reported
 * as translucent.
 */
package com.aldatra.mathsprint.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View

class BottomInsetBackground(private val backgroundColor: Int, var barColor: Int) :
    Drawable() {
    val insets = MathSprintBarInsets()
    /**
     * Bottom inset last applied as padding; draw uses it as the strip height in pixels.
     */
    private var appliedInset = 0
    private val paint = Paint()
    var paddingEnabled: Boolean = true

    fun applyPaddingTo(view: View) {
        if (paddingEnabled) {
            view.setPadding(
                insets.left.intValue,
                insets.top.intValue,
                insets.right.intValue,
                insets.bottom.intValue
            )
            // Invalidates only when the bottom inset actually changed, so repeated calls with the
            // same insets trigger no redraw.
            val newInset = insets.bottom.intValue
            if (appliedInset != newInset) {
                appliedInset = newInset
                invalidateSelf()
            }
        } else {
            // With padding turned off, appliedInset drops to 0, so draw paints no strip.
            view.setPadding(0, 0, 0, 0)
            if (appliedInset != 0) {
                appliedInset = 0
                invalidateSelf()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        paint.color = backgroundColor
        canvas.drawRect(bounds, paint)
        // Paint the strip behind the bottom system bar.
        if (appliedInset > 0) {
            paint.color = barColor
            // With a bounds bottom of 2000 and appliedInset 48, the strip covers y from 1952 to
            // 2000 across the full width.
            canvas.drawRect(
                bounds.left.toFloat(),
                (bounds.bottom - appliedInset).toFloat(),
                bounds.right.toFloat(),
                bounds.bottom.toFloat(),
                paint
            )
        }
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
