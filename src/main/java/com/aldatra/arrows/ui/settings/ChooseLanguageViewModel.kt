/*
 * Builds the list of selectable app languages, each marked selected or not, and publishes it
 * through a read-only state flow. The init coroutine picks where the selection comes from: the
 * first per-app locale on API 33 and above when one is set, otherwise the language id saved
 * through LanguageRepository. Both paths map every AppLanguage entry to one item, so the list
 * order follows the enum order.
 */
package com.aldatra.arrows.ui.settings

import android.app.Application
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.arrows.analytics.monitoring.MonitoringScreen
import com.aldatra.arrows.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.dralelia.brainstorm.data.LanguageRepository
import de.dralelia.brainstorm.ui.settings.language.model.AppLanguage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ChooseLanguageViewModel @Inject constructor(application: Application) :
    BaseViewModel(application) {

    val changeEvents = MutableLiveData<Command>()

    /**
     * Starts as an empty list, so collectors see nothing until the init coroutine assigns the
     * built list.
     */
    private val languages = MutableStateFlow(emptyList<ChooseLanguageItem>())
    val languageState: StateFlow<List<ChooseLanguageItem>> = languages.asStateFlow()

    init {
        viewModelScope.launch {
            val appContext = getApplication<Application>()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Only the first app locale decides the selection; get(0) returns null when no
                // per-app locale is set, which sends control to the saved-language fallback.
                val localeTag = AppCompatDelegate.getApplicationLocales().get(0)
                if (localeTag != null) {
                    languages.value = AppLanguage.entries.map { lang ->
                        // Brazilian Portuguese is matched by its full tag, everything else by language code
                        val selected = localeTag.run {
                            // For example, a pt-BR locale selects only entries whose languageTag
                            // equals "pt-BR", while pt-PT selects entries whose languageId is
                            // "pt".
                            if (language == "pt") {
                                if (country == "BR") {
                                    lang.languageIdApi33 == toLanguageTag()
                                } else {
                                    lang.languageId == this.language
                                }
                            } else {
                                lang.languageId == language
                            }
                        }
                        ChooseLanguageItem(
                            id = lang.languageId,
                            title = appContext.getString(lang.titleResId)!!,
                            isSelected = selected
                        )
                    }
                } else {
                    loadLanguages(appContext)
                }
            } else {
                loadLanguages(appContext)
            }
        }
    }

    /**
     * Compares each entry's languageId with the saved id, so if nothing matches, every item comes
     * out unselected.
     */
    private fun loadLanguages(appContext: Application) {
        val selectedId = LanguageRepository.getSavedLanguage(appContext)
        languages.value = AppLanguage.entries.map { lang ->
            val selected = lang.languageId == selectedId
            ChooseLanguageItem(
                id = lang.languageId,
                title = appContext.getString(lang.titleResId)!!,
                isSelected = selected
            )
        }
    }

    override fun getMonitoringScreen(): MonitoringScreen {
        return MonitoringScreen.ArrowsChooseLanguageScreen
    }

    sealed class Command {
        /**
         * Carries two language identifiers, one named for API 33 and one for the general case.
         */
        data class ChangeLocale(val languageId: String, val languageIdApi33: String) : Command()
    }

}
