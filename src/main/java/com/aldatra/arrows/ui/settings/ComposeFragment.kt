/*
 * Base for the arrows screens drawn in Compose: the view is a ComposeView showing the subclass's
 * Content in the arrows theme, the view model learns of each resume, and its navigation commands
 * are carried out on the fragment's NavController. View models come from the Hilt factory of the
 * host activity.
 */
package com.aldatra.arrows.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.aldatra.arrows.ui.base.BaseViewModel
import com.aldatra.arrows.ui.base.navigation.handleNavigationCommand
import com.aldatra.arrows.ui.theme.arrowsTheme
import com.aldatra.utils.extensions.observeEvent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

abstract class ComposeFragment<VM : BaseViewModel> : Fragment() {

    abstract val viewModel: VM

    @Composable
    abstract fun Content()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { arrowsTheme { this@ComposeFragment.Content() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.commands.observeEvent(viewLifecycleOwner) { handleNavigationCommand(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * The debug entries (ad test suite, local config, demo) are never shown in this build, so
     * their events need nothing done.
     */
    open fun messageEventHandler(unit: Unit) = Unit

    open fun dialogEventHandler(unit: Unit) = Unit

    open fun navigationEventHandler(unit: Unit) = Unit
}
