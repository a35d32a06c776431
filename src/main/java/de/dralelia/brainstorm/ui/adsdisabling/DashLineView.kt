/*
 * Draws one horizontal dashed line across the view's padded width, at the height of the top
 * padding. The dash, gap and stroke sizes are converted from dp to pixels once, in the
 * constructor. onDraw then trims both ends of the line by the same offset, so that the dash
 * pattern fits the line exactly.
 */
package de.dralelia.brainstorm.ui.adsdisabling

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import de.dralelia.brainstorm.R

import kotlin.math.floor

class DashLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val dashLength: Float
    private val gapLength: Float
    private val linePaint: Paint

    init {
        setWillNotDraw(false)
        dashLength = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
        )
        gapLength = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
        )
        linePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.colorDashLines)
            strokeCap = Paint.Cap.ROUND
            strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
            )
            // A phase of 0 starts the pattern with a dash at the line's starting x.
            pathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val lineWidth = width - paddingStart - paddingEnd
        val pathLength = lineWidth.toFloat()
        val dashWithGapLength = dashLength + gapLength
        // Counts the dash-plus-gap pairs that fit after one closing dash is reserved; for example,
        // a padded width of 100 px with 8 px dashes and 4 px gaps gives floor(92 / 12) = 7.
        val numberOfLines = floor((pathLength - dashLength) / dashWithGapLength)
        // Centers the dash pattern so the line starts and ends with a full dash
        val offset = (pathLength - (numberOfLines * dashWithGapLength) - dashLength) / 2
        // In that example the offset is (100 - 84 - 8) / 2 = 4, so the stroke covers 92 px: seven
        // dash-gap pairs plus a closing dash.
        canvas.drawLine(
            paddingStart + offset,
            paddingTop.toFloat(),
            width - paddingEnd - offset,
            paddingTop.toFloat(),
            linePaint
        )
    }

}
