/*
 * Hosts the Compose settings screen for a SettingsViewModel and routes that view model's one-shot
 * message, dialog and navigation events to the base fragment's handlers.
 */
package com.aldatra.arrows.ui.settings

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.aldatra.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : ComposeFragment<SettingsViewModel>() {

    override val viewModel: SettingsViewModel by viewModels()

    @Composable
    override fun Content() {
        SettingsScreen(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume rather than once at creation, so the shown language name
        // updates whenever the fragment returns to the foreground.
        viewModel.languageNameFlow.value = viewModel.currentLanguageName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so the observers are dropped when the view is destroyed and
        // are not stacked when it is recreated.
        viewModel.messageEvents.observeEvent(viewLifecycleOwner) { messageEventHandler(it) }
        viewModel.dialogEvents.observeEvent(viewLifecycleOwner) { dialogEventHandler(it) }
        viewModel.navigationEvents.observeEvent(viewLifecycleOwner) { navigationEventHandler(it) }
    }
}
