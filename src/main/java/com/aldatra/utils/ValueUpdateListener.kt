/*
 * Writes each animation frame into a view chosen by kind. Kind 0 shows the value as text with a
 * leading plus sign, and any other kind tints a MaterialButton with the value as an Int color.
 */
package com.aldatra.utils

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import java.util.Locale

class ValueUpdateListener(private val view: TextView, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            // Kind 0 turns a frame value of 42 into "+42".
            0 -> view.text =
                String.format(Locale.ENGLISH, "+%s", animator.animatedValue.toString())

            else -> (view as MaterialButton?)?.backgroundTintList =
                ColorStateList.valueOf(animator.animatedValue as Int)
        }
    }
}
