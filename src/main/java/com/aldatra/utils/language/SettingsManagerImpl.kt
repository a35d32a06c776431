/*
 * Builds a Context whose resources use a chosen language, sets the JVM default locale to match,
 * and treats codes containing both pt and BR as Brazilian Portuguese.
 */
package com.aldatra.utils.language

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class SettingsManagerImpl : SettingsManager {

    companion object {

        fun applyLocale(context: Context?, languageCode: String): Context? {
            // Example: "pt-BR" gives Locale("pt", "BR"), while "de" gives Locale("de").
            val locale =
                if (isPortugueseBrazil(languageCode)) Locale("pt", "BR") else Locale(languageCode)
            // This changes the process-wide default even if the method then returns null below.
            Locale.setDefault(locale)
            val resources: Resources? = context?.resources
            // Copying leaves the context's own configuration untouched; a null context or null
            // resources yields null.
            val configuration = Configuration(resources?.configuration ?: return null)
            if (Build.VERSION.SDK_INT >= 24) {
                // The chosen locale goes first, followed by the device's locales.
                val deviceLocales = LinkedHashSet<Locale>()
                // A LinkedHashSet keeps insertion order and drops a device locale equal to the
                // chosen one.
                deviceLocales.add(locale)
                val localeList: LocaleList = LocaleList.getDefault()
                for (index in 0 until localeList.size()) {
                    val deviceLocale: Locale = localeList.get(index)
                    deviceLocales.add(deviceLocale)
                }
                configuration.setLocales(LocaleList(*deviceLocales.toTypedArray()))
            } else {
                // Before API 24 only a single locale is set.
                configuration.setLocale(locale)
            }
            return context?.createConfigurationContext(configuration)
        }

        fun isPortugueseBrazil(language: String): Boolean {
            // Case-sensitive: "pt-BR" matches, but "pt" alone or "pt-br" do not.
            return language.contains("pt") && language.contains("BR")
        }
    }
}
