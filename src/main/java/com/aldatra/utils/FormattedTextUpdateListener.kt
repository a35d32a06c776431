/*
 * Appends the postfix to each frame's value and puts the result into the format string. For
 * example, format "Score: %s" with postfix "%" and value 42 shows "Score: 42%".
 */
package com.aldatra.utils

import android.animation.ValueAnimator
import android.widget.TextView
import java.util.Locale

class FormattedTextUpdateListener(
    private val textView: TextView,
    private val format: String,
    private val postfix: String,
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        textView.text =
            String.format(Locale.ENGLISH, format, "${animation.animatedValue}$postfix")
    }
}
