/*
 * Holds the navigation action from the win-level screen to gameplay, packing the target level
 * index into the Bundle that the navigation library passes to the destination.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import android.os.Bundle
import androidx.navigation.NavDirections

class WinLevelFragmentDirections private constructor() {
    private data class ActionWinLevelFragmentToGamePlayFragment(
        val levelIndex: Int,
    ) : NavDirections {
        override val actionId: Int = 2131361917
        /**
         * A fresh Bundle is built on every read of arguments.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putInt("levelIndex", this@ActionWinLevelFragmentToGamePlayFragment.levelIndex)
        }
    }

    companion object {
        fun actionWinLevelFragmentToGamePlayFragment(levelIndex: Int): NavDirections =
            ActionWinLevelFragmentToGamePlayFragment(levelIndex)
    }
}
