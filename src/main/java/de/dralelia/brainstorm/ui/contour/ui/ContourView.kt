/*
 * Draws a stage's contour and lets the player trace it with a finger, starting at the marked point
 * and going all the way round. Straying from the line or lifting the finger early fails the trace;
 * reaching the end completes it. The traced part is drawn over the contour as it grows.
 */
package de.dralelia.brainstorm.ui.contour.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.PathParser
import com.aldatra.utils.AnimationHelper
import kotlin.math.hypot
import kotlin.math.min

class ContourView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var svgData: String? = null
    private val contourPath = Path()
    private val tracedPath = Path()
    private var points: List<PointF> = emptyList()
    private var progress = 0
    private var tracing = false
    private var finished = false

    private var onContourCompleted: (() -> Unit)? = null
    private var onContourFailed: (() -> Unit)? = null
    private var onContourLoseAnimationEnd: (() -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val touchTolerance = TOUCH_TOLERANCE_DP * density

    private val contourPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.LTGRAY
    }
    private val tracedPaint = Paint(contourPaint).apply {
        strokeWidth = 8 * density
        color = Color.rgb(0x43, 0xA0, 0x47)
    }
    private val startPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0xFF, 0x98, 0x00)
    }

    fun setSvgData(data: String?) {
        svgData = data
        rebuild()
    }

    fun setOnContourCompleted(listener: () -> Unit) {
        onContourCompleted = listener
    }

    fun setOnContourFailed(listener: () -> Unit) {
        onContourFailed = listener
    }

    fun setOnContourLoseAnimationEnd(listener: () -> Unit) {
        onContourLoseAnimationEnd = listener
    }

    fun playCompleteAnimation() {
        animate().cancel()
        animate().scaleX(1.1f).scaleY(1.1f).setDuration(300L).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
        }.start()
    }

    fun playLoseAnimation() {
        ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, -20f, 20f, -20f, 20f, -10f, 10f, 0f).apply {
            duration = 600L
            addListener(AnimationHelper.AnimatorEndListener { onContourLoseAnimationEnd?.invoke() })
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rebuild()
    }

    /**
     * Scales the 100 x 100 path data into the view with a margin and samples it into points a
     * few pixels apart; a new contour also clears the trace.
     */
    private fun rebuild() {
        contourPath.reset()
        tracedPath.reset()
        progress = 0
        tracing = false
        finished = false
        points = emptyList()
        val data = svgData
        if (data != null && width > 0 && height > 0) {
            val margin = touchTolerance
            val scale = (min(width, height) - 2 * margin) / 100f
            val matrix = Matrix().apply {
                setScale(scale, scale)
                postTranslate((width - 100 * scale) / 2, (height - 100 * scale) / 2)
            }
            contourPath.set(PathParser.createPathFromPathData(data))
            contourPath.transform(matrix)
            val measure = PathMeasure(contourPath, false)
            val sampled = ArrayList<PointF>()
            val position = FloatArray(2)
            do {
                val step = 4 * density
                var distance = 0f
                while (distance <= measure.length) {
                    measure.getPosTan(distance, position, null)
                    sampled.add(PointF(position[0], position[1]))
                    distance += step
                }
                measure.getPosTan(measure.length, position, null)
                sampled.add(PointF(position[0], position[1]))
            } while (measure.nextContour())
            points = sampled
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(contourPath, contourPaint)
        canvas.drawPath(tracedPath, tracedPaint)
        points.firstOrNull()?.let { canvas.drawCircle(it.x, it.y, 10 * density, startPaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (points.isEmpty() || finished) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A trace has to start at the marked point.
                val start = points[progress]
                tracing = distance(start, event.x, event.y) <= touchTolerance
                if (tracing) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    tracedPath.reset()
                    tracedPath.moveTo(start.x, start.y)
                }
                return tracing
            }
            MotionEvent.ACTION_MOVE -> {
                if (!tracing) return false
                // The finger may move ahead along the line by a short window only, so the trace
                // cannot jump across the shape.
                val end = min(points.size - 1, progress + LOOK_AHEAD)
                var best = -1
                for (i in progress..end) {
                    if (distance(points[i], event.x, event.y) <= touchTolerance) best = i
                }
                if (best < 0) {
                    if (points.none { distance(it, event.x, event.y) <= touchTolerance }) fail()
                    return true
                }
                for (i in progress + 1..best) tracedPath.lineTo(points[i].x, points[i].y)
                progress = best
                invalidate()
                if (progress >= points.size - 1) {
                    tracing = false
                    finished = true
                    onContourCompleted?.invoke()
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (tracing) fail()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun fail() {
        tracing = false
        finished = true
        invalidate()
        onContourFailed?.invoke()
    }

    private fun distance(point: PointF, x: Float, y: Float) = hypot(point.x - x, point.y - y)

    companion object {
        private const val TOUCH_TOLERANCE_DP = 24f
        private const val LOOK_AHEAD = 12
    }
}
