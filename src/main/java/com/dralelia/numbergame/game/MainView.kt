/*
 * Lays out a square board in the view's padded area, caches the empty board as a bitmap and draws
 * the tiles over it with their animations applied. Each onDraw ticks game.animationGrid by the
 * time since the last frame and invalidates again while animations run, which is what drives them.
 * Touches become swipes passed to game.move, or in PICK mode taps that set game.selectedTile.
 * setup passes the game type on to MainGame and drops the cached bitmap.
 */
package com.dralelia.numbergame.game

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dralelia.numbergame.gamesettings.GameTypeInterface
import kotlin.math.abs
import kotlin.math.log2
import kotlin.math.min

/**
 * Draws the board of [game] and turns swipes into moves. In PICK mode a tap selects the tile the
 * clean booster removes instead.
 */
open class MainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class TouchState { MOVE, PICK }

    /**
     * Each view owns its MainGame, which refers back to it for redraws and the touch state.
     */
    val game: MainGame = MainGame(context, this)

    var touchState: TouchState = TouchState.MOVE
        private set
    /** Where the picked tile was touched; 0 when nothing is picked. */
    var pickX = 0f
    var pickY = 0f
    /** Set after a pause in drawing so the next frame does not jump the animations forward. */
    var refreshLastTime = true

    var gridStartX = 0
        private set
    var gridStartY = 0
        private set
    var gridEndX = 0
        private set
    var gridEndY = 0
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var cellSize = 0
    private var cellGap = 0
    private var cellsWithShadow = false
    /**
     * Cached empty board; null makes the next draw rebuild it after a size, shadow or setup
     * change.
     */
    private var background: Bitmap? = null
    /**
     * Wall-clock time of the last frame, the base for the milliseconds each onDraw passes to
     * tickAll.
     */
    private var lastFrameTime = System.currentTimeMillis()
    private var touchStartX = 0f
    private var touchStartY = 0f

    fun setup(gameType: GameTypeInterface?, tutorial: Boolean) {
        game.setup(gameType, tutorial)
        background = null
        requestLayout()
        invalidate()
    }

    fun setCellsWithShadow(enabled: Boolean) {
        cellsWithShadow = enabled
        background = null
        invalidate()
    }

    fun setTouchState(state: TouchState) {
        touchState = state
        if (state == TouchState.MOVE) game.selectedTile = null
    }

    /** Colour of a tile of this value; values above the palette repeat its last colour. */
    fun getTileColor(value: Int): Int {
        // Example: 2 gives index 0, 2048 gives 10, and 8192 gives 12, clamped to 11, the last of
        // the 12 colours; 0 or less gets the empty cell colour.
        if (value <= 0) return CELL_COLOR
        val index = log2(value.toDouble()).toInt() - 1
        return TILE_COLORS[index.coerceIn(0, TILE_COLORS.size - 1)]
    }

    /**
     * createBackground draws into whatever bitmap this returns.
     */
    protected open fun createBitmap(width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        computeGrid(w, h)
        background = null
    }

    private fun computeGrid(width: Int, height: Int) {
        val count = game.grid.field.size
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom
        val side = min(availableWidth, availableHeight)
        // Before layout, or with an empty field, the earlier values stay.
        if (side <= 0 || count == 0) return
        // Example, side 410 on a 4-cell board: gap 410 / 41 = 10, cell (410 - 50) / 4 = 90, board
        // 4 * 90 + 5 * 10 = 410; pixels lost to integer division are split on both sides by the
        // centring below.
        cellGap = side / (count * 10 + 1)
        cellSize = (side - cellGap * (count + 1)) / count
        val boardSide = cellSize * count + cellGap * (count + 1)
        gridStartX = paddingLeft + (availableWidth - boardSide) / 2
        gridStartY = paddingTop + (availableHeight - boardSide) / 2
        gridEndX = gridStartX + boardSide
        gridEndY = gridStartY + boardSide
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        // The width check catches a board whose cell count changed through setup while the view
        // size stayed the same.
        if (cellSize == 0 || gridEndX - gridStartX != cellSize * game.grid.field.size + cellGap * (game.grid.field.size + 1)) {
            computeGrid(width, height)
        }
        if (cellSize <= 0) return
        val board = background ?: createBackground().also { background = it }
        canvas.drawBitmap(board, 0f, 0f, null)
        drawTiles(canvas)

        val now = System.currentTimeMillis()
        // After a reset the first delta is 0, so a long pause between frames does not finish
        // animations at once.
        if (refreshLastTime) {
            refreshLastTime = false
            lastFrameTime = now
        }
        game.animationGrid.tickAll(now - lastFrameTime)
        lastFrameTime = now
        // isAnimationActive stays true for one frame past the last animation, so after tickAll
        // removes it the tiles are drawn once more in their final place and size.
        if (game.animationGrid.isAnimationActive()) invalidate()
    }

    private fun createBackground(): Bitmap {
        val bitmap = createBitmap(width, height)
        val canvas = Canvas(bitmap)
        paint.color = BOARD_COLOR
        // The shadow falls only under the board rectangle; it is cleared before the cells are
        // drawn.
        if (cellsWithShadow) paint.setShadowLayer(cellGap / 2f, 0f, cellGap / 4f, SHADOW_COLOR)
        rect.set(gridStartX.toFloat(), gridStartY.toFloat(), gridEndX.toFloat(), gridEndY.toFloat())
        canvas.drawRoundRect(rect, cellGap.toFloat(), cellGap.toFloat(), paint)
        paint.clearShadowLayer()
        paint.color = CELL_COLOR
        for (x in game.grid.field.indices) for (y in game.grid.field[0].indices) {
            cellRect(x, y, 1f)
            canvas.drawRoundRect(rect, cellGap / 2f, cellGap / 2f, paint)
        }
        return bitmap
    }

    private fun cellLeft(x: Int) = gridStartX + cellGap + x * (cellSize + cellGap)

    private fun cellTop(y: Int) = gridStartY + cellGap + y * (cellSize + cellGap)

    /**
     * Sets rect to the cell scaled about its centre and shifted by the offset; scale 1 with no
     * offset gives the cell exactly.
     */
    private fun cellRect(x: Int, y: Int, scale: Float, offsetX: Float = 0f, offsetY: Float = 0f) {
        val half = cellSize * scale / 2f
        val centreX = cellLeft(x) + cellSize / 2f + offsetX
        val centreY = cellTop(y) + cellSize / 2f + offsetY
        rect.set(centreX - half, centreY - half, centreX + half, centreY + half)
    }

    private fun drawTiles(canvas: Canvas) {
        val field = game.grid.field
        for (x in field.indices) for (y in field[0].indices) {
            val tile = field[x][y] ?: continue
            var scale = 1f
            var offsetX = 0f
            var offsetY = 0f
            var value = tile.value
            for (animation in game.animationGrid.getAnimationCell(x, y)) {
                val done = animation.getPercentageDone().toFloat().coerceIn(0f, 1f)
                when (animation.animationType) {
                    // A spawned tile stays hidden during its delay, then grows from 0 to full
                    // size.
                    MainGame.SPAWN_ANIMATION -> scale = if (animation.isActive()) done else 0f
                    // Grows to 1.2 at half time and back: done 0 gives 1, 0.5 gives 1.2 and 1
                    // gives 1.
                    MainGame.MERGE_ANIMATION -> if (animation.isActive()) scale = 1f + 0.2f * (1f - abs(2f * done - 1f))
                    MainGame.MOVE_ANIMATION -> {
                        val from = animation.extras ?: continue
                        // The offset starts at the distance back to the source cell and shrinks to
                        // 0 as done reaches 1.
                        offsetX = (cellLeft(from[0]) - cellLeft(x)) * (1f - done)
                        offsetY = (cellTop(from[1]) - cellTop(y)) * (1f - done)
                        // A merged tile shows the value it moved with until the move ends.
                        if (tile.mergedFrom != null && done < 1f) value = tile.value / 2
                    }
                }
            }
            if (scale <= 0f) continue
            cellRect(x, y, scale, offsetX, offsetY)
            paint.color = getTileColor(value)
            canvas.drawRoundRect(rect, cellGap / 2f, cellGap / 2f, paint)
            // The selection stroke changes the shared paint, so the style is set back to FILL for
            // later tiles.
            if (tile === game.selectedTile) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = cellGap / 2f
                paint.color = SELECTION_COLOR
                canvas.drawRoundRect(rect, cellGap / 2f, cellGap / 2f, paint)
                paint.style = Paint.Style.FILL
            }
            drawValue(canvas, value, scale)
        }
    }

    private fun drawValue(canvas: Canvas, value: Int, scale: Float) {
        val text = value.toString()
        // Values 2 and 4 use the dark text, higher values white.
        paint.color = if (value <= 4) DARK_TEXT_COLOR else Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        // Up to two digits use half the cell; longer numbers share 1.4 cell widths, so 128 gets
        // about 0.47 and 2048 gets 0.35 of the cell.
        paint.textSize = cellSize * scale * if (text.length <= 2) 0.5f else 1.4f / text.length
        // ascent is negative and descent positive, so this baseline centres the glyphs vertically
        // in rect.
        val baseline = rect.centerY() - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(text, rect.centerX(), baseline, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                touchStartY = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (touchState == TouchState.PICK) {
                    pickTile(event.x, event.y)
                } else {
                    val dx = event.x - touchStartX
                    val dy = event.y - touchStartY
                    // A swipe must cover a third of a cell and at least 1 px, 30 px for 90 px
                    // cells; shorter gestures do nothing.
                    val minSwipe = maxOf(cellSize / 3f, 1f)
                    if (abs(dx) >= minSwipe || abs(dy) >= minSwipe) {
                        // The longer axis decides; screen y grows downward, so dy > 0 is down (2),
                        // matching the direction numbers of MainGame.
                        val direction = if (abs(dx) > abs(dy)) {
                            if (dx > 0) 1 else 3
                        } else {
                            if (dy > 0) 2 else 0
                        }
                        game.move(direction, false)
                    }
                }
                // Both touch modes end in performClick, so click listeners and accessibility see
                // the gesture.
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    private fun pickTile(touchX: Float, touchY: Float) {
        val step = cellSize + cellGap
        if (step <= 0) return
        // Each step covers a cell and the gap after it: with start 0, gap 10 and cell 90, x 150
        // gives (150 - 10) / 100 = 1. toInt truncates toward zero, so the check below keeps
        // touches left of or above the board out of cell 0; touches past the end give an index off
        // the board and a null tile.
        val x = ((touchX - gridStartX - cellGap) / step).toInt()
        val y = ((touchY - gridStartY - cellGap) / step).toInt()
        val tile = if (touchX >= gridStartX && touchY >= gridStartY) game.grid.getCellContent(x, y) else null
        game.selectedTile = tile
        pickX = if (tile != null) touchX else 0f
        pickY = if (tile != null) touchY else 0f
        invalidate()
    }

    companion object {
        /**
         * Base length in ms of slides and spawns.
         */
        const val BASE_ANIMATION_TIME = 100L

        private val BOARD_COLOR = Color.parseColor("#BBADA0")
        private val CELL_COLOR = Color.parseColor("#CDC1B4")
        private val SHADOW_COLOR = Color.parseColor("#40000000")
        private val SELECTION_COLOR = Color.parseColor("#3C3A32")
        private val DARK_TEXT_COLOR = Color.parseColor("#776E65")
        private val TILE_COLORS = intArrayOf(
            Color.parseColor("#EEE4DA"), Color.parseColor("#EDE0C8"), Color.parseColor("#F2B179"),
            Color.parseColor("#F59563"), Color.parseColor("#F67C5F"), Color.parseColor("#F65E3B"),
            Color.parseColor("#EDCF72"), Color.parseColor("#EDCC61"), Color.parseColor("#EDC850"),
            Color.parseColor("#EDC53F"), Color.parseColor("#EDC22E"), Color.parseColor("#3C3A32")
        )
    }
}
