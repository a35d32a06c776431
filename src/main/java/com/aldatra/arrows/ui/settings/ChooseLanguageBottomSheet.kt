/*
 * The arrows language picker, opened from the settings screen's language row as a bottom sheet:
 * one row per app language with the chosen one marked. Tapping another language stores it in the
 * app's language preferences, applies it as the app locale and closes the sheet.
 */
package com.aldatra.arrows.ui.settings

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.aldatra.arrows.ui.base.BaseBottomSheetFragment
import com.aldatra.arrows.ui.base.BaseViewModel
import com.aldatra.arrows.ui.theme.arrowsTheme
import com.aldatra.utils.language.SettingsManagerImpl
import de.dralelia.brainstorm.ui.settings.language.model.AppLanguage

/**
 * A language change runs in two steps. A tap writes a ChangeLocale command into the view model's
 * changeEvents, and the observer set up in onViewCreated then saves, dismisses and applies it. The
 * rows come from languageState.
 */
class ChooseLanguageBottomSheet : BaseBottomSheetFragment() {

    private val viewModel: ChooseLanguageViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = viewModel

    @Composable
    override fun RenderSheetContent() {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least started, and
        // it recomposes the list on each new value.
        val languages by viewModel.languageState.collectAsStateWithLifecycle()
        arrowsTheme {
            Column(
                modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                languages.forEach { item ->
                    SettingsActionItem(text = item.title, isActive = item.isSelected, onClick = {
                        if (!item.isSelected) {
                            // Tapping the row that is already selected does nothing. first throws
                            // NoSuchElementException when no AppLanguage has the item's id, so
                            // every list id must be an AppLanguage id.
                            val language = AppLanguage.entries.first { it.languageId == item.id }
                            // The command carries both forms of the id: languageId for the stored
                            // preference and the older path, and languageIdApi33 for the locale
                            // tags.
                            viewModel.changeEvents.value =
                                ChooseLanguageViewModel.Command.ChangeLocale(language.languageId, language.languageIdApi33)
                        }
                    })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.changeEvents.observe(viewLifecycleOwner) { command ->
            when (command) {
                is ChooseLanguageViewModel.Command.ChangeLocale -> {
                    val context = requireContext()
                    // The choice is saved under "language" in the private "language_prefs" file
                    // before the locale changes, using the context captured above.
                    context.getSharedPreferences("language_prefs", Context.MODE_PRIVATE)
                        .edit { putString("language", command.languageId) }
                    dismiss()
                    // From API 33, AppCompat hands the locale list built from the tags to the
                    // system. Below that, applyLocale sets the locale on the context, and the
                    // activity is recreated so its views load the new language's resources.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(command.languageIdApi33))
                    } else {
                        SettingsManagerImpl.applyLocale(context, command.languageId)
                        requireActivity().recreate()
                    }
                }
            }
        }
    }
}
