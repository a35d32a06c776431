/*
 * Turns swipes on a game view into tutorial steps. The first left swipe makes a game move and
 * calls onStepAdvanced; after that, each up swipe makes a different move and calls onStepReverted.
 * Subclasses override these two hooks to react.
 */
package com.dralelia.numbergame.tutorial

import com.aldatra.utils.OnSwipeTouchListener
import com.dralelia.numbergame.game.MainView

import de.dralelia.brainstorm.gamenumbers.Main2048View

import java.lang.ref.WeakReference

internal open class Tutorial2048Listener(view: Main2048View) : OnSwipeTouchListener(view.context) {

    /**
     * Held weakly so the listener does not keep the view alive; once the view is gone, swipes
     * still call the hooks but make no move.
     */
    private val viewRef = WeakReference<MainView>(view)
    /**
     * Cleared by the first left swipe and never set back here, so later left swipes do nothing.
     */
    private var waitingForSwipe = true

    open fun onStepAdvanced() {
        // no-op
    }

    open fun onStepReverted() {
        // no-op
    }

    override fun onSwipeUp() {
        if (!waitingForSwipe) {
            viewRef.get()?.game?.move(0, false)
            onStepReverted()
        }
    }

    override fun onSwipeLeft() {
        if (waitingForSwipe) {
            waitingForSwipe = false
            viewRef.get()?.game?.move(3, true)
            onStepAdvanced()
        }
    }
}
