/*
 * Builds the win screen's view-model factory on demand from the fragment's navigation arguments
 * and application context. It must run only while the fragment is attached, since requireContext
 * throws otherwise.
 */
package de.dralelia.brainstorm.ui.brainover.win

import android.app.Application

class ViewModelFactoryProvider(
    private val fragment: WinLevelFragment
) : Function0<WinLevelViewModel.WinViewModelFactory> {

    override fun invoke(): WinLevelViewModel.WinViewModelFactory {
        val application = fragment.requireContext().applicationContext as Application
        val arguments = fragment.navArgs
        return WinLevelViewModel.WinViewModelFactory(
            application,
            arguments.gameLevel,
            arguments.jsGame,
        )
    }
}
