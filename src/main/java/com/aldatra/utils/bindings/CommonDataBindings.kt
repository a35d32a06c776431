/*
 * Binding adapters and view helpers shared by the screens: visibility, images, tints, tinted or
 * stroked backgrounds, number texts and click listeners that ignore repeated taps.
 */
package com.aldatra.utils.bindings

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.databinding.BindingAdapter

// A copy of the drawable tinted with the color, so the shared drawable state is left alone.
private fun View.tintedDrawable(@DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable? =
    AppCompatResources.getDrawable(context, drawableRes)?.mutate()?.let { drawable ->
        DrawableCompat.wrap(drawable).also { DrawableCompat.setTint(it, color) }
    }

private fun View.colorOf(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

@BindingAdapter("visible")
fun setVisible(view: View, visible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view also gives up its layout space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The same Boolean rule bound under the name visibility.
 */
@BindingAdapter("visibility")
fun bindVisibility(view: View, visible: Boolean) = setVisible(view, visible)

@BindingAdapter("imageRes")
fun setImageRes(view: ImageView, @DrawableRes res: Int) {
    view.setImageResource(res)
}

/**
 * The extension compiles to a static setImageRes(ImageView, int), the same JVM signature as the
 * function above, so it needs another JVM name.
 */
@JvmName("setImageResTo")
fun ImageView.setImageRes(@DrawableRes res: Int) = setImageRes(this, res)

@BindingAdapter("imageResource")
fun bindImageResource(view: ImageView, @DrawableRes res: Int) = setImageRes(view, res)

/**
 * These wrappers set the image through setImageRes and leave visibility alone.
 */
fun setImageResource(view: ImageView, @DrawableRes res: Int) = setImageRes(view, res)

fun setResImage(view: ImageView, @DrawableRes res: Int) = setImageRes(view, res)

fun ImageView.setImage(@DrawableRes res: Int) = setImageRes(this, res)

fun ImageView.setDrawableResId(@DrawableRes res: Int) = setImageRes(this, res)

fun ImageView.setDrawableRes(@DrawableRes res: Int) = setImageRes(this, res)

fun ImageView.setIconResource(@DrawableRes res: Int) = setImageRes(this, res)

/**
 * A null or 0 resource hides the view; any other shows it with that image.
 */
fun setOptionalImageRes(view: ImageView, @DrawableRes res: Int?) {
    // 0 counts as no image as well as null, since 0 is never a valid resource id.
    setVisible(view, res != null && res != 0)
    if (res != null && res != 0) view.setImageResource(res)
}

fun ImageView.setLevel(level: Int) {
    // Picks the matching entry when the image is a LevelListDrawable.
    setImageLevel(level)
}

@BindingAdapter("imageTint")
fun setImageTint(view: ImageView, @ColorRes colorRes: Int) {
    // Replaces any earlier image tint, for every view state.
    view.imageTintList = ColorStateList.valueOf(view.colorOf(colorRes))
}

fun ImageView.setTint(@ColorRes colorRes: Int) = setImageTint(this, colorRes)

fun ImageView.setTintColor(@ColorRes colorRes: Int) = setImageTint(this, colorRes)

fun bindColor(view: ImageView, @ColorRes colorRes: Int) = setImageTint(view, colorRes)

/**
 * Tints the existing background; a view without a background shows no change.
 */
fun bindBackgroundColor(view: View, @ColorInt color: Int) {
    view.backgroundTintList = ColorStateList.valueOf(color)
}

/**
 * Same JVM signature clash as setImageResTo above.
 */
@JvmName("bindBackgroundColorOf")
fun View.bindBackgroundColor(@ColorInt color: Int) = bindBackgroundColor(this, color)

fun View.setBackgroundTint(@ColorInt color: Int) = bindBackgroundColor(this, color)

fun setBackgroundColorTint(view: View, @ColorInt color: Int) = bindBackgroundColor(view, color)

fun TextView.applyTextColor(@ColorInt color: Int) {
    setTextColor(color)
}

/**
 * Takes a ready color int; setBackgroundWithTint and its wrappers take a color resource and
 * resolve it first.
 */
fun bindCardColor(@DrawableRes drawableRes: Int, view: View, @ColorInt color: Int) {
    view.background = view.tintedDrawable(drawableRes, color)
}

/**
 * Example: setBackgroundWithTint(shape, view, colorRes) resolves colorRes, then bindCardColor sets
 * a mutated copy of shape tinted with it.
 */
fun setBackgroundWithTint(@DrawableRes drawableRes: Int, view: View, @ColorRes colorRes: Int) =
    bindCardColor(drawableRes, view, view.colorOf(colorRes))

/**
 * Wrappers of setBackgroundWithTint with the same drawable and color resource rule.
 */
fun setRoundedBackground(@DrawableRes drawableRes: Int, view: View, @ColorRes colorRes: Int) =
    setBackgroundWithTint(drawableRes, view, colorRes)

@JvmName("setRoundedBackgroundOf")
fun View.setRoundedBackground(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int) =
    setBackgroundWithTint(drawableRes, this, colorRes)

fun setCardBackground(@DrawableRes drawableRes: Int, view: View, @ColorRes colorRes: Int) =
    setBackgroundWithTint(drawableRes, view, colorRes)

fun View.applyBackground(@DrawableRes drawableRes: Int, @ColorRes drawableTint: Int) =
    setBackgroundWithTint(drawableRes, this, drawableTint)

fun View.applyStyle(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int) =
    setBackgroundWithTint(drawableRes, this, colorRes)

fun View.circleBackgroundView(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int) =
    setBackgroundWithTint(drawableRes, this, colorRes)

/**
 * A rounded rectangle filled with the color.
 */
fun View.setBackgroundColorRes(@DimenRes cornerRadiusRes: Int, @ColorRes colorRes: Int) {
    // A new GradientDrawable is a rectangle; getDimension gives the radius in pixels, unrounded.
    background = GradientDrawable().apply {
        cornerRadius = resources.getDimension(cornerRadiusRes)
        setColor(colorOf(colorRes))
    }
}

/**
 * A rounded rectangle with a stroke and a fill.
 */
fun View.applyBackgroundStyle(
    @DimenRes strokeWidthRes: Int,
    @ColorRes strokeColorRes: Int,
    @DimenRes cornerRadiusRes: Int,
    @ColorRes fillColorRes: Int
) {
    background = GradientDrawable().apply {
        cornerRadius = resources.getDimension(cornerRadiusRes)
        setColor(colorOf(fillColorRes))
        // The stroke width is rounded to whole pixels by getDimensionPixelSize.
        setStroke(resources.getDimensionPixelSize(strokeWidthRes), colorOf(strokeColorRes))
    }
}

/**
 * Adds a stroke to the view's shape background, or gives it a stroked frame when it has none.
 */
fun setStroke(@DimenRes widthRes: Int, view: View, @ColorRes colorRes: Int) {
    // mutate keeps the change off other views sharing the drawable; a background of another type
    // is dropped and replaced by a bare stroked shape with no fill.
    val shape = (view.background?.mutate() as? GradientDrawable) ?: GradientDrawable()
    shape.setStroke(view.resources.getDimensionPixelSize(widthRes), view.colorOf(colorRes))
    view.background = shape
}

fun setFrameBackground(@DimenRes widthRes: Int, view: View, @ColorRes colorRes: Int) {
    // No fill is set, so only the frame is drawn and the inside shows through.
    view.background = GradientDrawable().apply {
        setStroke(view.resources.getDimensionPixelSize(widthRes), view.colorOf(colorRes))
    }
}

/**
 * Puts the drawable, tinted with the color, before the text.
 */
fun setTypeIcon(view: TextView, @DrawableRes drawableRes: Int, @ColorInt color: Int) {
    val drawable = view.tintedDrawable(drawableRes, color)
    // Relative start: the left side in left-to-right layouts, the right side in right-to-left
    // ones.
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}

fun setTextDrawable(@DrawableRes drawableRes: Int, view: TextView, @ColorRes colorRes: Int) =
    setTypeIcon(view, drawableRes, view.colorOf(colorRes))

fun TextView.loadDrawableCompat(@DrawableRes drawableRes: Int) {
    // Same placement as setTypeIcon, but untinted.
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        AppCompatResources.getDrawable(context, drawableRes), null, null, null
    )
}

fun TextView.setTextRes(@StringRes res: Int) {
    setText(res)
}

@BindingAdapter("intText")
fun bindIntText(view: TextView, value: Int) {
    // Plain decimal with no grouping; -5 shows as -5.
    view.text = value.toString()
}

fun TextView.setIntText(value: Int) = bindIntText(this, value)

fun TextView.setNumberText(value: Int) = bindIntText(this, value)

fun View.setMarginStart(@DimenRes marginRes: Int) {
    // The layout params must be MarginLayoutParams; updateLayoutParams casts them and fails
    // otherwise.
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        marginStart = resources.getDimensionPixelSize(marginRes)
    }
}

/**
 * Pads the top of the view by the status bar height as the window insets report it.
 */
fun View.applyStatusBarPadding() {
    // The padding from layout is read once, so each inset pass adds the status bar height to it
    // instead of to the last result.
    val initialTop = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(top = initialTop + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        // Insets are returned unconsumed, so child views still receive them.
        insets
    }
    // Asks for a new dispatch, so the padding applies even when insets went out before the
    // listener was set.
    ViewCompat.requestApplyInsets(this)
}

/**
 * Taps within intervalMillis of the last handled one are ignored.
 */
fun View.setOnDebouncedClickListener(listener: View.OnClickListener, intervalMillis: Long) {
    // Kept per listener; starting at 0 lets a first tap through once the device has been up longer
    // than intervalMillis.
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // Measured from the last handled tap: with 500 ms, taps at 1000, 1300 and 1600 ms run, are
        // ignored and run.
        if (now - lastClickTime >= intervalMillis) {
            lastClickTime = now
            listener.onClick(view)
        }
    }
}

/**
 * Aliases of setOnDebouncedClickListener with the same interval rule.
 */
fun View.setDebouncedClickListener(listener: View.OnClickListener, intervalMillis: Long) =
    setOnDebouncedClickListener(listener, intervalMillis)

fun View.setThrottledClickListener(listener: View.OnClickListener, intervalMillis: Long) =
    setOnDebouncedClickListener(listener, intervalMillis)

fun View.simpleClickListener(listener: View.OnClickListener, intervalMillis: Long) =
    setOnDebouncedClickListener(listener, intervalMillis)
