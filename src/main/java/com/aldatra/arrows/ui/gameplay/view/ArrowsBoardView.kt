/*
 * The Arrows board: draws the level's arrows on its grid (each arrow a line through its cells in
 * its own colour with a head on its head cell) and takes taps. A tapped arrow whose way ahead is
 * clear (ArrowSafetyChecker finds no arrow in front of it) leaves the board, flying off in its
 * direction; a blocked one flashes and the host is told, which costs a life. When the last arrow
 * has left the host hears that the board is clear. Pinches zoom the board (ArrowsBoardScaleListener)
 * around the pinch focus; the pan keeps the board on screen.
 */
package com.aldatra.arrows.ui.gameplay.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.aldatra.arrows.R
import com.aldatra.arrows.ui.gameplay.GamePlayBoardViewEvents
import com.aldatra.arrows.ui.gameplay.model.ArrowConfig
import com.aldatra.arrows.ui.gameplay.model.LevelConfig
import com.aldatra.arrows.ui.gameplay.util.ArrowSafetyChecker

class ArrowsBoardView(context: Context) : View(context) {

    private var level: LevelConfig? = null
    private val arrows = mutableListOf<ArrowConfig>()
    private var columns = 1
    private var rows = 1
    private var animSpeedPxPerSec = 1000
    private var isArrowsAlternativeLogicEnabled = false
    private var isCollisionDefaultLogicEnabled = true
    private var onEvent: (GamePlayBoardViewEvents) -> Unit = {}

    /** Arrows flying off the board, with how far (px) they have gone. */
    private val leavingArrows = LinkedHashMap<ArrowConfig, Float>()
    /** Arrows flashing after hitting a blocker. */
    private val blockingHits = mutableSetOf<ArrowConfig>()
    /** The arrow a hint points at, drawn in the highlight colour until it leaves. */
    var hintArrow: ArrowConfig? = null
        set(value) { field = value; invalidate() }
    /** The eraser booster's mode: the tapped arrow leaves whatever blocks it. */
    var isEraserMode = false
        set(value) { field = value; invalidate() }

    var zoom = 1f
    private var panX = 0f
    private var panY = 0f
    var isZoomLocked = false
    var isUserScaling = false
    var hasZoomedIn = false
    var zoomAnimator: ValueAnimator? = null
    val scaleGestureDetector = ScaleGestureDetector(context, ArrowsBoardScaleListener(this))

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val headPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun setAnimSpeedPxPerSec(speed: Int) {
        animSpeedPxPerSec = speed
    }

    fun setArrowsAlternativeLogicEnabled(enabled: Boolean) {
        isArrowsAlternativeLogicEnabled = enabled
    }

    fun setCollisionDefaultLogicEnabled(enabled: Boolean) {
        isCollisionDefaultLogicEnabled = enabled
    }

    /** The new listener first hears of this view itself, so its host can hand it the level. */
    fun setOnEventListener(listener: (GamePlayBoardViewEvents) -> Unit) {
        onEvent = listener
        listener(GamePlayBoardViewEvents.Created(this))
    }

    /** Keeps the grid clear of the booster zone below and the header above (pixels). */
    fun setBoardSize(bottomInsetPx: Int, topInsetPx: Int) {
        setPadding(paddingLeft, topInsetPx, paddingRight, bottomInsetPx)
        invalidate()
    }

    /** Puts a level's arrows on the board, replacing whatever was there. */
    fun setLevel(config: LevelConfig) {
        level = config
        arrows.clear()
        arrows.addAll(config.arrows)
        leavingArrows.clear()
        blockingHits.clear()
        columns = config.xSize.coerceAtLeast(1)
        rows = config.ySize.coerceAtLeast(1)
        invalidate()
    }

    private val cellSize: Float
        get() = minOf(
            (width - paddingLeft - paddingRight).toFloat() / columns,
            (height - paddingTop - paddingBottom).toFloat() / rows,
        ).coerceAtLeast(1f)

    private val originX: Float get() = paddingLeft + ((width - paddingLeft - paddingRight) - cellSize * columns) / 2f
    private val originY: Float get() = paddingTop + ((height - paddingTop - paddingBottom) - cellSize * rows) / 2f

    private fun cellCenterX(index: Int) = originX + (index % columns + 0.5f) * cellSize
    private fun cellCenterY(index: Int) = originY + (index / columns + 0.5f) * cellSize

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(panX, panY)
        canvas.scale(zoom, zoom)
        linePaint.strokeWidth = cellSize * 0.25f
        for (arrow in arrows) drawArrow(canvas, arrow, 0f)
        for ((arrow, distance) in leavingArrows) drawArrow(canvas, arrow, distance)
        canvas.restore()
    }

    private fun drawArrow(canvas: Canvas, arrow: ArrowConfig, distance: Float) {
        val color = if (arrow in blockingHits) Color.RED else if (arrow == hintArrow) context.getColor(R.color.color_highlight_cell) else runCatching { Color.parseColor(arrow.colorHex) }.getOrDefault(Color.DKGRAY)
        linePaint.color = color
        headPaint.color = color
        val shiftX = arrow.dx * distance
        val shiftY = arrow.dy * distance
        val path = Path()
        arrow.indices.forEachIndexed { i, index ->
            val x = cellCenterX(index) + shiftX
            val y = cellCenterY(index) + shiftY
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, linePaint)
        // The head: a triangle on the head cell pointing the way the arrow goes.
        val half = cellSize * 0.4f
        val cx = originX + (arrow.x + 0.5f) * cellSize + shiftX
        val cy = originY + (arrow.y + 0.5f) * cellSize + shiftY
        val head = Path().apply {
            moveTo(cx + arrow.dx * half, cy + arrow.dy * half)
            lineTo(cx - arrow.dx * half / 2f - arrow.dy * half, cy - arrow.dy * half / 2f + arrow.dx * half)
            lineTo(cx - arrow.dx * half / 2f + arrow.dy * half, cy - arrow.dy * half / 2f - arrow.dx * half)
            close()
        }
        canvas.drawPath(head, headPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> isUserScaling = false
            MotionEvent.ACTION_UP -> if (!isUserScaling) onTap(event.x, event.y)
        }
        return true
    }

    /** Handles a tap at view coordinates: the arrow under it leaves when its way is clear or eraser mode is on. */
    fun onTap(viewX: Float, viewY: Float) {
        val config = level ?: return
        val boardX = (viewX - panX) / zoom
        val boardY = (viewY - panY) / zoom
        val cellX = ((boardX - originX) / cellSize).toInt()
        val cellY = ((boardY - originY) / cellSize).toInt()
        if (boardX < originX || boardY < originY || cellX >= columns || cellY >= rows) return
        val index = cellY * columns + cellX
        val arrow = arrows.lastOrNull { index in it.indices } ?: return
        val blocker = ArrowSafetyChecker.findTargetArrow(arrow, arrows, config)
        if (blocker == null || isEraserMode) {
            removeArrow(arrow)
        } else {
            blockingHits.add(arrow)
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300L
                addListener(BlockingArrowHitAnimatorListener(this@ArrowsBoardView, arrow))
                start()
            }
            onEvent(GamePlayBoardViewEvents.ArrowBlocked(arrow, blocker))
        }
        invalidate()
    }

    /** Sends the arrow off the board (a tap on a free arrow, or a booster whatever blocks it). */
    fun removeArrow(arrow: ArrowConfig) {
        if (!arrows.remove(arrow)) return
        startLeaving(arrow)
        onEvent(GamePlayBoardViewEvents.ArrowRemoved(arrow))
        if (arrows.isEmpty()) onEvent(GamePlayBoardViewEvents.BoardCleared)
        invalidate()
    }

    /** Flies the arrow off past the board's edge at the configured speed. */
    private fun startLeaving(arrow: ArrowConfig) {
        val distance = maxOf(width, height).toFloat().coerceAtLeast(cellSize * maxOf(columns, rows))
        leavingArrows[arrow] = 0f
        ValueAnimator.ofFloat(0f, distance).apply {
            duration = (distance * 1000f / animSpeedPxPerSec.coerceAtLeast(1)).toLong()
            addUpdateListener {
                if (!leavingArrows.containsKey(arrow)) return@addUpdateListener
                leavingArrows[arrow] = it.animatedValue as Float
                invalidate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    leavingArrows.remove(arrow)
                    invalidate()
                    onEvent(GamePlayBoardViewEvents.ArrowLeft(arrow))
                }
            })
            start()
        }
    }

    /** Where the tutorial finger points (view pixels): the head of an arrow that can leave now. */
    val firstLevelTutorialFingerAnchorInViewCoords: Pair<Float, Float>?
        get() = freeArrow()?.let { headInView(it) }

    /** Where the eraser tutorial finger points: the head of the first arrow on the board. */
    val eraserTutorialFingerAnchorInViewCoords: Pair<Float, Float>?
        get() = arrows.firstOrNull()?.let { headInView(it) }

    /** How far the finger moves left in right-to-left layouts: half a cell as drawn. */
    fun fingerRtlShiftPx(): Float = cellSize * zoom / 2f

    /** A tap on the tutorial finger sends out the arrow it points at. */
    fun onFirstLevelTutorialFingerTap() {
        freeArrow()?.let { removeArrow(it) }
    }

    private fun freeArrow(): ArrowConfig? = level?.let { config ->
        arrows.firstOrNull { ArrowSafetyChecker.findTargetArrow(it, arrows, config) == null }
    }

    private fun headInView(arrow: ArrowConfig): Pair<Float, Float> =
        (originX + (arrow.x + 0.5f) * cellSize) * zoom + panX to (originY + (arrow.y + 0.5f) * cellSize) * zoom + panY

    fun finishBlockingArrowHitEffect(arrowConfig: ArrowConfig) {
        blockingHits.remove(arrowConfig)
    }

    fun cancelZoomAnimation() {
        zoomAnimator?.cancel()
        zoomAnimator = null
    }

    /** Changes the zoom from oldZoom to newZoom keeping the board point under the focus in place. */
    fun applyZoom(oldZoom: Float, newZoom: Float, focusX: Float, focusY: Float) {
        val boardX = (focusX - panX) / oldZoom
        val boardY = (focusY - panY) / oldZoom
        zoom = newZoom
        panX = focusX - boardX * newZoom
        panY = focusY - boardY * newZoom
    }

    /** Keeps the zoomed board covering the view; below 1x it stays centred. */
    fun clampPan() {
        if (zoom >= 1f) {
            panX = panX.coerceIn(width * (1f - zoom), 0f)
            panY = panY.coerceIn(height * (1f - zoom), 0f)
        } else {
            panX = width * (1f - zoom) / 2f
            panY = height * (1f - zoom) / 2f
        }
    }
}
