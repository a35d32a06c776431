/*
 * Builds the view-model factory on each invoke from the fragment's application context and the
 * jsGame in its navigation arguments.
 */
package de.dralelia.brainstorm.ui.brainover.levelscompleted

import android.app.Application

class LevelsCompletedFactoryProvider(
    val fragment: LevelsCompletedFragment
) : () -> LevelsCompletedViewModel.LevelsCompletedViewModelFactory {
    override fun invoke() = LevelsCompletedViewModel.LevelsCompletedViewModelFactory(
        fragment.requireContext().applicationContext as Application,
        fragment.argsLazy.value.jsGame
    )
}
