/*
 * Builds the language list and turns a click into a locale-change command. On API 33+, loadData
 * picks the selected entry from AppCompat's application locales, falling back to the default
 * locale. On older versions it uses the id saved in LanguageRepository. Both paths create one
 * LanguageViewItem per AppLanguage entry. onLanguageItemClick rebuilds the list with the new
 * selection, records a monitoring action and posts a command that the fragment consumes.
 */
package de.dralelia.brainstorm.ui.settings.language

import android.app.Application
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.utils.Event
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.data.LanguageRepository
import de.dralelia.brainstorm.ui.settings.language.model.AppLanguage
import de.dralelia.brainstorm.ui.settings.language.model.LanguageViewItem
import java.util.Locale
import kotlinx.coroutines.launch

class LanguageViewModel(
    application: Application
) : BaseViewModel(application), SettingsLanguageItemClickListeners {

    val command = MutableLiveData<Event<Command>>()
    val items = MutableLiveData<List<LanguageViewItem>>(emptyList())

    fun loadData() {
        viewModelScope.launch {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Only the first locale in the app list decides the selection; with an empty list,
                // get(0) is null and the default locale decides instead.
                val systemLang = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.getDefault()
                if (systemLang != null) {
                    // Portuguese is handled specially. For a pt-BR locale, the whole tag must
                    // equal languageIdApi33, so only an entry whose languageIdApi33 is "pt-BR" is
                    // selected. Other Portuguese countries and all other languages match on the
                    // bare code: "de-AT" gives "de", which matches languageId "de".
                    fun checkToSelect(language: AppLanguage): Boolean {
                        return if (systemLang.language == "pt") {
                            if (systemLang.country == "BR") {
                                language.languageIdApi33 == systemLang.toLanguageTag()
                            } else {
                                language.languageId == systemLang.language
                            }
                        } else {
                            language.languageId == systemLang.language
                        }
                    }

                    val list = mutableListOf<LanguageViewItem>()
                    // Items follow AppLanguage.entries declaration order, and each shown name is
                    // the enum constant name.
                    AppLanguage.entries.forEach { lang ->
                        list.add(
                            LanguageViewItem(
                                name = lang.name,
                                isSelected = checkToSelect(lang),
                                itemType = lang
                            )
                        )
                    }
                    items.value = list
                }
            } else {
                // If the saved id equals no entry's languageId, no item is marked selected.
                val currentLangId = LanguageRepository.getSavedLanguage(getApplication())
                items.value = AppLanguage.entries.map { language ->
                    LanguageViewItem(
                        name = language.name,
                        isSelected = language.languageId == currentLangId,
                        itemType = language
                    )
                }
            }
        }
    }

    fun onLanguageItemClick(item: LanguageViewItem) {
        val currentItem = items.value?.find { it.isSelected }
        // Clicking the already selected language does nothing. With no selected item, currentItem
        // is null, so any click goes through.
        if (currentItem?.itemType != item.itemType) {
            items.value = AppLanguage.entries.map { language ->
                LanguageViewItem(
                    name = language.name,
                    isSelected = language.languageId == item.itemType.languageId,
                    itemType = language
                )
            }
            trackMonitoring(MonitoringAction.LanguageChanged)

            viewModelScope.launch {
                // The fragment reads this through consume() and acts only on a non-null result.
                command.value = Event(Command.ChangeLocale(
                    languageId = item.itemType.languageId,
                    languageIdApi33 = item.itemType.languageIdApi33
                ))
            }
        }
    }

    sealed class Command {
        /**
         * languageId is stored in preferences and used below API 33; languageIdApi33 is the tag
         * given to LocaleListCompat on API 33+.
         */
        class ChangeLocale(val languageId: String, val languageIdApi33: String) : Command()
    }
}
