/*
 * Base for the arrows screens drawn in Compose from a view model: the view is a ComposeView showing
 * ScreenContent in the arrows theme, the view model learns of each resume through onScreenResumed
 * and its navigation commands are carried out on the fragment's NavController. It is also the
 * Hilt part of its subclasses: it builds the fragment component, injects the win-level and
 * gameplay screens on attach and hands out the Hilt view model factory.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import android.content.Context
import android.content.ContextWrapper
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
import com.aldatra.arrows.ui.gameplay.GamePlayFragment
import com.aldatra.arrows.ui.gameplay.GamePlayFragment_GeneratedInjector
import com.aldatra.arrows.ui.theme.arrowsTheme
import com.aldatra.utils.extensions.observeEvent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class UiFragment : Fragment(), GeneratedComponentManagerHolder {

    abstract val viewModel: BaseViewModel

    @Composable
    abstract fun ScreenContent()

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var contextWrapper: ContextWrapper? = null
    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? {
        if (super.getContext() == null) return null
        return contextWrapper ?: FragmentComponentManager.createContextWrapper(super.getContext(), this)
            .also { contextWrapper = it }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            when (this) {
                is WinLevelFragment -> (generatedComponent() as WinLevelFragment_GeneratedInjector).injectWinLevelFragment(this)
                is GamePlayFragment -> (generatedComponent() as GamePlayFragment_GeneratedInjector).injectGamePlayFragment(this)
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { arrowsTheme { this@UiFragment.ScreenContent() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.commands.observeEvent(viewLifecycleOwner) { handleNavigationCommand(it) }
    }

    fun onScreenResumed() {
        viewModel.onResume()
    }
}
