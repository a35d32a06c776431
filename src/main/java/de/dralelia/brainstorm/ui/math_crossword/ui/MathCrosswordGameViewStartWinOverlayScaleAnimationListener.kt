/*
 * When the win overlay's scale animation ends, clears the stored animator, then posts a
 * runnable that finishes the win overlay after 400 ms and keeps it in pendingWinOverlayAction.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MathCrosswordGameViewStartWinOverlayScaleAnimationListener(
    val gameView: MathCrosswordGameView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        gameView.winOverlayAnimator = null
        gameView.pendingWinOverlayAction = Runnable { gameView.finishWinOverlay() }.also { r ->
            gameView.postDelayed(r, 400L)
        }
    }
}
