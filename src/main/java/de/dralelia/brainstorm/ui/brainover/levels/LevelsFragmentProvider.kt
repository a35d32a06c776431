/*
 * Lazily builds the view model factory and the list adapter for a levels fragment, both keyed by
 * the fragment's game argument, with the adapter also given the fragment's view model; neither
 * lazy value uses locking.
 */
package de.dralelia.brainstorm.ui.brainover.levels

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import de.dralelia.brainstorm.ui.brainover.levels.list.LevelsAdapter

class LevelsFragmentProvider(
    private val fragment: LevelsFragment
) {

    val viewModelFactory: ViewModelProvider.Factory by lazy(LazyThreadSafetyMode.NONE) {
        val application = fragment.requireContext().applicationContext as Application
        LevelsViewModel.LevelsViewModelFactory(application, fragment.args.jsGame)
    }

    /**
     * Reading this touches fragment.viewModel, so it is first accessed only once that view model
     * can be obtained.
     */
    val adapter: LevelsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        LevelsAdapter(fragment.args.jsGame, fragment.viewModel)
    }

}
