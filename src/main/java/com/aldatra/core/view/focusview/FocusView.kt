/*
 * Draws a dimming overlay with two soft round openings, one around each centre point held in the
 * four public coordinate fields. On each draw it builds one radial gradient per centre,
 * transparent at the centre and the focus colour from the radius outward. It sets them on two
 * DST_OUT paints and fills two rectangles that split the view between the centres. Callers set the
 * coordinates and then trigger a redraw, since assigning them does not invalidate the view.
 */
package com.aldatra.core.view.focusview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.aldatra.remoteconfig.R
import kotlin.math.min

class FocusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Coordinates are in view pixels. A value of 0 or less in any of the four skips all drawing.
     */
    var firstCenterX: Float = 0f
    var firstCenterY: Float = 0f
    var secondCenterX: Float = 0f
    var secondCenterY: Float = 0f

    /**
     * DST_OUT lowers the alpha of what is already drawn by the paint's alpha. The gradient's
     * transparent centre leaves those pixels unchanged, and its clamped outer colour fades them.
     */
    private val firstPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.transparent_focus_view)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    private val secondPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.transparent_focus_view)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (firstCenterX > 0 && firstCenterY > 0 && secondCenterX > 0 && secondCenterY > 0) {
            // Division is done on integers before conversion, so a 700 by 1400 view gives 700 / 7
            // = 100f.
            val radius = (min(width, height) / 7).toFloat()

            val firstShader = RadialGradient(
                firstCenterX,
                firstCenterY,
                radius,
                android.graphics.Color.TRANSPARENT,
                ContextCompat.getColor(context, R.color.transparent_focus_view),
                Shader.TileMode.CLAMP
            )

            val secondShader = RadialGradient(
                secondCenterX,
                secondCenterY,
                radius,
                android.graphics.Color.TRANSPARENT,
                ContextCompat.getColor(context, R.color.transparent_focus_view),
                Shader.TileMode.CLAMP
            )

            firstPaint.shader = firstShader
            secondPaint.shader = secondShader

            // When the centres share X, a horizontal line at firstCenterY + radius splits the
            // view. When they share Y, a vertical line at firstCenterX + radius splits it. If
            // neither matches nothing is drawn, and identical centres take the first branch.
            when {
                firstCenterX == secondCenterX -> {
                    canvas.drawRect(
                        0f, 0f,
                        width.toFloat(), firstCenterY + radius,
                        firstPaint
                    )
                    canvas.drawRect(
                        0f, firstCenterY + radius,
                        width.toFloat(), height.toFloat(),
                        secondPaint
                    )
                }
                firstCenterY == secondCenterY -> {
                    canvas.drawRect(
                        0f,
                        0f,
                        firstCenterX + radius,
                        height.toFloat(),
                        firstPaint
                    )
                    canvas.drawRect(
                        firstCenterX + radius,
                        0f,
                        width.toFloat(),
                        height.toFloat(),
                        secondPaint
                    )
                }
            }
        }
    }

}
