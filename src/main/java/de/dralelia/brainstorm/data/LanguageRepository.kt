/*
 * Works out which app language id to use. A value saved under "language" in the private
 * "language_prefs" preferences wins. Otherwise a default is derived from the app-level locale or,
 * when none is set, from the device locale.
 */
package de.dralelia.brainstorm.data

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import com.aldatra.utils.language.SettingsManagerImpl
import de.dralelia.brainstorm.ui.settings.language.model.AppLanguage
import java.util.Locale

object LanguageRepository {
    private const val PREF_NAME = "language_prefs"
    private const val KEY_LANGUAGE = "language"
    fun getSavedLanguage(context: Context): String {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, 0)
        // app-level locale wins; otherwise fall back to the device locale
        val locale = AppCompatDelegate.getApplicationLocales().get(0)
        // Only the first app locale is used: its full tag is matched against languageIdApi33, and
        // an unmatched tag falls back to ENGLISH.
        val appLanguage = if (locale != null) {
            AppLanguage.entries.firstOrNull { it.languageIdApi33 == locale.toLanguageTag() }
                ?: AppLanguage.ENGLISH
        } else {
            val languageTag = Locale.getDefault().toLanguageTag()
            // Other device tags compare only their language part, so for de-DE the string "de" is
            // checked against each entry's languageId.
            if (!SettingsManagerImpl.isPortugueseBrazil(languageTag)) {
                val language = Locale.getDefault().language
                AppLanguage.entries.firstOrNull { it.languageId == language }
                    ?: AppLanguage.ENGLISH
            } else {
                AppLanguage.BRAZILIAN
            }
        }
        // The derived default is returned only when no language has been saved.
        return sharedPreferences.getString(KEY_LANGUAGE, appLanguage.languageId)
            ?: AppLanguage.ENGLISH.languageId
    }
}
