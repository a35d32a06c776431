/*
 * When the win overlay's scale animation ends, clears the stored animator, then posts a
 * GameViewRunnable after 400 ms and keeps it in pendingWinOverlayAction.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import unnamed.GameViewRunnable

class MathCrosswordGameViewStartWinOverlayScaleAnimationListener(
    val gameView: MathCrosswordGameView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        gameView.winOverlayAnimator = null
        gameView.pendingWinOverlayAction = GameViewRunnable(gameView, 2).also { r ->
            gameView.postDelayed(r, 400L)
        }
    }
}
