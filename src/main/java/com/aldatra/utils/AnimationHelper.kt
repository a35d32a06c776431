/*
 * Starts common view animations: a number counting up in a TextView, a button tint blending
 * between two colors, a scale-in, an endless pulse and a fade-in. It also holds small listener
 * adapters that reduce Android's animation callbacks to start or end lambdas. The number and tint
 * animators hand each frame to FormattedTextUpdateListener or ValueUpdateListener, which write the
 * text or the tint. Each method starts its animation at once, and the ones that return the
 * ValueAnimator let the caller cancel it.
 */
package com.aldatra.utils

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.google.android.material.button.MaterialButton

object AnimationHelper {

    fun animateNumberText(
        view: TextView?,
        startValue: Int,
        endValue: Int,
        format: String = "%s",
        postfix: String = "",
        duration: Long = 2000L,
    ): ValueAnimator? {
        // A null view skips the animation and returns null. With the defaults, animating 0 to 100
        // shows text such as "57" and slows toward 100 over two seconds.
        return view?.let {
            ValueAnimator.ofInt(startValue, endValue).apply {
                this.duration = duration
                interpolator = DecelerateInterpolator()
                addUpdateListener(FormattedTextUpdateListener(view, format, postfix))
                start()
            }
        }
    }

    fun animateButtonTint(
        button: MaterialButton,
        startColor: Int,
        endColor: Int,
        delay: Long
    ): ValueAnimator {
        // ArgbEvaluator blends the two ints channel by channel, so the tint passes through mixed
        // colors instead of counting through raw integer values.
        return ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor).apply {
            startDelay = delay
            duration = 450
            // Any kind other than 0 tints the button background
            addUpdateListener(ValueUpdateListener(button, 1))
            start()
        }
    }

    fun animateScaleIn(view: View) {
        view.apply {
            scaleX = 0f
            scaleY = 0f

            // The view first collapses to zero scale and then grows to full size. The property
            // animator starts by itself, so no start call is needed.
            animate()
                .setDuration(800)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(LinearOutSlowInInterpolator())
        }
    }

    fun startPulse(view: View?, duration: Int, scale: Float) {
        view ?: return
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, scale),
        ).apply {
            this.duration = duration.toLong()
            // Repeating in reverse swings the view between its current scale and the given scale
            // without end, and no animator handle is returned.
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            startDelay = 0
            start()
        }
    }

    fun fadeIn(view: View?, duration: Long, listener: AnimationEndListener?) {
        view?.startAnimation(
            AlphaAnimation(0.0f, 1.0f).apply {
                this.duration = duration
                // fillAfter keeps the view fully opaque after the fade instead of snapping back.
                this.fillAfter = true
                setAnimationListener(listener)
            }
        )
    }

    /**
     * Fades the view from one alpha to another and keeps the final alpha.
     */
    @JvmStatic
    fun fade(view: View?, duration: Int, fromAlpha: Float, toAlpha: Float) {
        view?.startAnimation(
            AlphaAnimation(fromAlpha, toAlpha).apply {
                this.duration = duration.toLong()
                fillAfter = true
            }
        )
    }

    /**
     * Reduces Animator callbacks to one end lambda. A cancelled Animator also reports its end, so
     * onEnd runs after a cancel too.
     */
    class AnimatorEndListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) = onEnd.invoke()
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    class AnimationEndListener(private val onEnd: () -> Unit) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = Unit
        override fun onAnimationEnd(animation: Animation) = onEnd.invoke()
        override fun onAnimationRepeat(animation: Animation) = Unit
    }

    class AnimationStartEndListener(
        private val onStart: () -> Unit,
        private val onEnd: () -> Unit
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = onStart.invoke()
        override fun onAnimationEnd(animation: Animation) = onEnd.invoke()
        override fun onAnimationRepeat(animation: Animation) = Unit
    }
}
