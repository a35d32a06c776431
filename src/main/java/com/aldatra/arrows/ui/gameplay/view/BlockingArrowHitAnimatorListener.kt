/*
 * Ends the blocking-arrow hit effect for one arrow config when its animator stops; only the end
 * callback also redraws.
 */
package com.aldatra.arrows.ui.gameplay.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.aldatra.arrows.ui.gameplay.model.ArrowConfig

class BlockingArrowHitAnimatorListener(
    private val boardView: ArrowsBoardView,
    private val arrowConfig: ArrowConfig
) : AnimatorListenerAdapter() {
    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled animation reaches
     * finishBlockingArrowHitEffect twice.
     */
    override fun onAnimationCancel(animation: Animator) {
        boardView.finishBlockingArrowHitEffect(arrowConfig)
    }
    override fun onAnimationEnd(animation: Animator) {
        boardView.finishBlockingArrowHitEffect(arrowConfig)
        boardView.invalidate()
    }
}
