/*
 * Shows the list of app languages and applies the one the user picks. The fragment pushes the view
 * model's items into the RecyclerView and reloads them on every resume. It also listens for
 * ChangeLocale commands. For each command it stores the language id in private preferences. On API
 * 33+ it then sets the per-app locale through AppCompatDelegate. On older versions it applies the
 * locale through SettingsManagerImpl and recreates the activity.
 */
package de.dralelia.brainstorm.ui.settings.language

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.core.adapter.submitAdapterItems
import com.aldatra.utils.language.SettingsManagerImpl
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseFragment
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.databinding.FragmentLanguageBinding
import de.dralelia.brainstorm.ui.settings.language.adapter.SettingsLanguageAdapter

/**
 * Fragment для настроек языка приложения
 */
class LanguageFragment : BaseFragment(R.layout.fragment_language) {

    private val viewBinding: FragmentLanguageBinding by viewBinding(FragmentLanguageBinding::bind)
    private val viewModel: LanguageViewModel by viewModels()
    /**
     * Built once per fragment instance with the view model passed in, so the same adapter is
     * reattached each time the view is recreated.
     */
    private val adapter by lazy { SettingsLanguageAdapter(viewModel) }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the selection is rebuilt from the current locale or saved id
        // whenever the screen returns.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.command.observe(viewLifecycleOwner) { command ->
            command.consume()?.let { cmd ->
                when (cmd) {
                    is LanguageViewModel.Command.ChangeLocale -> {
                        val context = requireContext()
                        // The id is saved under "language" on every API level, before the locale
                        // is applied.
                        val prefs = context.getSharedPreferences("language_prefs", Context.MODE_PRIVATE)
                        prefs.edit { putString("language", cmd.languageId) }

                        // On API 33+ the per-app locale takes a language-tag list, so the tag from
                        // languageIdApi33 is used instead of languageId.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            AppCompatDelegate.setApplicationLocales(
                                LocaleListCompat.forLanguageTags(cmd.languageIdApi33)
                            )
                        } else {
                            SettingsManagerImpl.applyLocale(requireContext(), cmd.languageId)
                            // Older versions need the activity recreated so its views are inflated
                            // again under the new locale.
                            requireActivity().recreate()
                        }
                    }
                }
            }
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            viewBinding.recyclerView.submitAdapterItems(items)
        }

        with(viewBinding.recyclerView) {
            // Turning off item animations stops the list from animating each time it is replaced
            // on a selection change.
            itemAnimator = null
            adapter = this@LanguageFragment.adapter
        }
    }

    companion object {}
}
