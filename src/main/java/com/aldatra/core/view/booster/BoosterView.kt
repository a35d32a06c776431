/*
 * Draws a booster icon as a circular progress indicator. The icon is painted in grayscale, and
 * then a full-color wedge of the same icon grows clockwise from the left as progress rises toward
 * maxProgress. A small badge in the bottom-right corner shows a lock until progress reaches the
 * maximum, and then a circle with smallCircleText. XML attributes, read once in init, choose the
 * type, the icons, the maximum and the text color. Completion is published through the isCompleted
 * LiveData.
 */
package com.aldatra.core.view.booster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.MutableLiveData
import com.aldatra.core.R

class BoosterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    companion object {
        /**
         * Serves both as the starting progress and as the id for a drawable field that has not
         * been chosen.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Fills shapes with the full-color icon bitmap, clamped at its edges; building it forces
         * greenCircleBitmap to load, which first happens in onDraw.
         */
        private fun BoosterView.createGreenCirclePaint() = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true

            shader =
                BitmapShader(greenCircleBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
    }

    var boosterIconRes = DEFAULT_VALUE
    private var smallCircleRes = DEFAULT_VALUE
    private var lockIconRes = DEFAULT_VALUE
    private var colorRes: Int = android.R.color.black

    var progress = DEFAULT_VALUE
        set(value) {
            // The new value is stored only while it is at most maxProgress. With max 6, setting 7
            // is ignored.
            if (value <= maxProgress) {
                field = value
                invalidate()
            }
            // Reaching the maximum sets isCompleted to true through setValue, which LiveData
            // allows only on the main thread; nothing here resets it to false.
            if (field == maxProgress) {
                isCompleted.value = true
                invalidate()
            }
        }

    /**
     * Changing the maximum does not re-check progress or isCompleted; it only redraws.
     */
    var maxProgress = 6
        set(value) {
            field = value
            invalidate()
        }
    var smallCircleText = ""
        set(value) {
            field = value
            invalidate()
        }
    /**
     * onDraw reads this to pick the badge; both null and false draw the lock.
     */
    val isCompleted = MutableLiveData<Boolean>()

    /**
     * Assigned only inside the attrs branch of init, so boosterType is readable only for views
     * inflated with attributes.
     */
    private lateinit var type: BoosterViewType

    val boosterType: BoosterViewType
        get() = type

    /**
     * Lazy, so the resource id from init is looked up only when a completed badge is first drawn.
     */
    private val emptyInfoDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            smallCircleRes
        )
    }
    private val smallCircleSize: Int
    private val blockedInfoDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            lockIconRes
        )
    }

    /**
     * Rendered at the view's width and height on first use, which is in onDraw, so later size
     * changes keep the first bitmap.
     */
    private val greenCircleBitmap: Bitmap by lazy {
        ContextCompat.getDrawable(this.context, boosterIconRes)!!.toBitmap(width, height)
    }

    private val greenProgressPaint by lazy {
        createGreenCirclePaint()
    }

    private val clearPaint: Paint
    private val grayscalePaint: Paint

    private val circlePath: Path
    private val textPaint: Paint

    init {
        attrs?.run {
            val attributes = context.theme
                .obtainStyledAttributes(this, R.styleable.BoosterView, 0, 0)

            // Attribute indices: 0 text color, 1 type, 2 icon, 3 max progress, 4 lock icon, 5 small circle
            val typeId = attributes.getInt(1, 1)
            // Maps the attribute's int to the enum by id and defaults to 1, which is Back; an id
            // that matches no entry, such as 3, throws.
            type = BoosterViewType.values().firstOrNull { it.id == typeId }
                ?: throw IllegalArgumentException()
            boosterIconRes = when (type) {
                BoosterViewType.Back -> attributes.getResourceId(
                    2,
                    com.aldatra.remoteconfig.R.drawable.ic_booster_back
                )
                BoosterViewType.Clean -> attributes.getResourceId(
                    2,
                    com.aldatra.remoteconfig.R.drawable.ic_booster_clean
                )
            }


            // Goes through the maxProgress setter, so it also calls invalidate.
            maxProgress = attributes.getInt(3, 6)
            smallCircleRes = attributes.getResourceId(
                5,
                com.aldatra.remoteconfig.R.drawable.ic_booster_small_circle
            )
            lockIconRes = attributes.getResourceId(
                4,
                com.aldatra.remoteconfig.R.drawable.ic_booster_small_lock
            )
            colorRes = attributes.getResourceId(0, android.R.color.black)

            // A TypedArray is recycled only after all of its values have been read.
            attributes.recycle()
        }
        smallCircleSize =
            resources.getDimensionPixelOffset(com.aldatra.remoteconfig.R.dimen.small_circle_size)


        val textSize =
            resources.getDimensionPixelOffset(com.aldatra.remoteconfig.R.dimen.small_circle_text_size)
        clearPaint = Paint()
        // Saturation 0 turns every color into its gray level, which gives the unfilled part of the
        // icon.
        grayscalePaint = Paint().apply {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)


            colorFilter = ColorMatrixColorFilter(matrix)

        }

        circlePath = Path()
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            // colorRes is set above only when attrs exist; otherwise it stays black.
            color = ContextCompat.getColor(context, colorRes)
            this.textSize = textSize.toFloat()
            typeface = ResourcesCompat.getFont(context, com.aldatra.remoteconfig.R.font.montserrat_bold)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The layers are drawn in order: the gray icon first, then the colored wedge over it, then
        // the badge on top.
        canvas.drawBitmap(greenCircleBitmap, 0f, 0f, grayscalePaint)

        val radius = height / 2f
        circlePath.addCircle(
            width.toFloat(),
            height.toFloat(), radius, Path.Direction.CW
        )

        // Both axes of the rectangle use width/2, so the wedge is centered only when the view is
        // square; at 100x100 the rectangle spans 0 to 100.
        val shift = width / 2f

        val rectf = RectF()
        with(rectf) {
            top = shift - radius
            left = shift - radius
            bottom = shift + radius
            right = shift + radius
        }
        // Starts at 180 degrees, the left side, and sweeps clockwise with useCenter set, so it
        // draws a wedge; with maxProgress 6 and progress 2 the sweep is 360/6*2 = 120 degrees.
        canvas.drawArc(
            rectf,
            180f,
            360f / maxProgress * progress,
            true,
            greenProgressPaint
        )

        val clearCircle =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas.drawBitmap(clearCircle, 0f, 0f, clearPaint)

        // startY is also computed from width, so the badge fits the bottom-right corner of a
        // square view; at width 100 and smallCircleSize 30 its bounds run from 70,70 to 100,100.
        val startX = (width - smallCircleSize)
        val startY = (width - smallCircleSize)
        if (isCompleted.value == true) {
            emptyInfoDrawable?.setBounds(startX, startY, width, height)
            emptyInfoDrawable?.draw(canvas)

            val textPaint = textPaint
            textPaint.textAlign = Paint.Align.CENTER

            val xText = width.toFloat() - (smallCircleSize / 2f)
            // Subtracting half of descent plus ascent centers the text vertically on the badge's
            // middle, because ascent is negative.
            val yText = height - smallCircleSize / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(smallCircleText, xText, yText, textPaint)
        } else {
            // Before completion only the lock icon is shown, and no text is drawn.
            blockedInfoDrawable?.setBounds(startX, startY, width, height)
            blockedInfoDrawable?.draw(canvas)
        }


    }
}
