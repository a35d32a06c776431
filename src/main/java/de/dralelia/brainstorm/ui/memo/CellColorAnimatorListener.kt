/*
 * Sets an ImageView to one of a cell's two colors on each ValueAnimator frame, switching at the
 * flip's midpoint by animated fraction.
 */
package de.dralelia.brainstorm.ui.memo

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

class CellColorAnimatorListener(
    private val imageView: ImageView,
    private val cell: PowerMemoView.CellState,
    private val adapter: PowerMemoView.PowerMemoAdapter
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val currentTag = imageView.tag
        val fraction = animation.animatedFraction
        // first half of the flip shows the back, second half the face
        val targetColor = if (fraction <= 0.5f) cell.animateFromColor else cell.cardColor
        // The view's tag caches the color last drawn, so a new ColorDrawable is made only when the
        // shown color changes.
        if (currentTag != targetColor) {
            imageView.setImageDrawable(ColorDrawable(targetColor))
            imageView.tag = targetColor
        }
    }
}
