/*
 * Supplies one of two values for a QuestWinFragment, picked by mode: 0 reads the GameOverData
 * argument, and any other mode builds the view model factory from it.
 */
package de.dralelia.brainstorm.ui.gameover.finish.quest.win

import android.app.Application
import de.dralelia.brainstorm.data.gameover.GameOverData

class QuestWinFragmentProvider(
    private val fragment: QuestWinFragment,
    private val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> {
            fragment.arguments?.getParcelable<GameOverData>("game_over_extra")
        }
        else -> {
            // This branch needs the fragment to be attached and gameOverData to be set already,
            // since requireContext and !! throw otherwise.
            QuestWinViewModel.QuestWinViewModelFactory(
                fragment.requireContext().applicationContext as Application,
                fragment.gameOverData.value!!
            )
        }
    }
}
