/*
 * Reads the quest fragment's game-over data from its "game_over_extra" argument and builds its
 * view-model factory.
 */
package de.dralelia.brainstorm.ui.gameover.finish.quest

import android.app.Application
import de.dralelia.brainstorm.data.gameover.GameOverData

class QuestGameOverFragmentProvider(
    private val fragment: QuestGameOverFragment
) {
    fun provideGameExtra(): GameOverData? = fragment.arguments?.getParcelable<GameOverData>("game_over_extra")

    /**
     * The fragment's gameOverData must already hold a value, or the !! throws.
     */
    fun provideViewModelFactory(): QuestGameOverViewModel.QuestGameOverViewModelFactory = QuestGameOverViewModel.QuestGameOverViewModelFactory(
        fragment.requireContext().applicationContext as Application,
        fragment.gameOverData.value!!
    )
}
