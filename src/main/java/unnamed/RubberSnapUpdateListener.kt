/*
 * Steps the board's zoom along a snap-back animation: each frame zooms from the last value (kept in
 * the shared FloatRef) to the animated one around the pinch focus.
 */
package unnamed

import android.animation.ValueAnimator
import com.aldatra.arrows.ui.gameplay.view.ArrowsBoardView
import kotlin.jvm.internal.Ref

class RubberSnapUpdateListener(
    private val boardView: ArrowsBoardView,
    private val lastZoom: Ref.FloatRef,
    private val focusX: Float,
    private val focusY: Float,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        boardView.applyZoom(lastZoom.element, value, focusX, focusY)
        lastZoom.element = value
        boardView.invalidate()
    }
}
