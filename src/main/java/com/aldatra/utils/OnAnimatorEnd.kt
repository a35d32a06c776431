/*
 * Animator listener that runs the given NavigateToBattleAction once an animation ends and ignores
 * start, cancel and repeat events.
 */
package com.aldatra.utils

import android.animation.Animator
import com.aldatra.arena.ui.loading.NavigateToBattleAction

class OnAnimatorEnd(private val action: NavigateToBattleAction) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        action()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }


}
