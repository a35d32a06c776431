/*
 * Handles a tap on the win screen's next-level button: it asks the view model's levels manager
 * whether the finished level was the last one. It then navigates either to the completion screen
 * or into the next level, carrying the same game.
 */
package de.dralelia.brainstorm.ui.brainover.win

import android.view.View
import de.dralelia.brainstorm.NavGraphDirections

class NextLevelClickListener(private val fragment: WinLevelFragment) : View.OnClickListener {

    /**
     * run makes the view model the receiver, so navigateTo and levelsManager are its members; the
     * clicked view is ignored.
     */
    override fun onClick(v: View?) = fragment.viewModel.run {
        if (levelsManager.isLastLevel(gameLevel)) {
            navigateTo(
                WinLevelFragmentDirections.actionWinLevelFragmentToLevelsCompletedFragment(
                    jsGame
                )
            )
        } else {
            val nextLevel = levelsManager.getNextLevel(gameLevel)
            navigateTo(
                NavGraphDirections.actionGlobalToGamePlayFragment(
                    jsGame,
                    nextLevel
                )
            )
        }
    }
}
