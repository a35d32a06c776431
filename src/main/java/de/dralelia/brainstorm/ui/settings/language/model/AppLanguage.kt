/*
 * Lists the languages the app offers. Each has a locale code and a second code that equals the
 * first except for Brazilian Portuguese and Indonesian, plus the string resource that names the
 * language.
 */
package de.dralelia.brainstorm.ui.settings.language.model

import de.dralelia.brainstorm.R

/**
 * languageIdApi33 defaults to languageId, so it differs only for constants that pass a second
 * argument.
 */
enum class AppLanguage(val languageId: String, val languageIdApi33: String = languageId) {
    ENGLISH("en"),
    GERMANY("de"),
    GREEK("el"),
    SPAIN("es"),
    FRENCH("fr"),
    ITALIAN("it"),
    POLAND("pl"),
    /**
     * pt-rBR is the Android resource-qualifier form of the region, and pt-BR is the language-tag
     * form.
     */
    BRAZILIAN("pt-rBR", "pt-BR"),
    RUSSIAN("ru"),
    SLOVAK("sk"),
    TURKISH("tr"),
    UKRAINIAN("uk"),
    INDONESIAN("in", "id"),
    VIETNAM("vi");

    companion object

    /** The language's own name, as the settings language list shows it. */
    val titleResId: Int
        get() = when (this) {
            ENGLISH -> R.string.lang_en
            GERMANY -> R.string.lang_de
            GREEK -> R.string.lang_el
            SPAIN -> R.string.lang_es
            FRENCH -> R.string.lang_fr
            ITALIAN -> R.string.lang_it
            POLAND -> R.string.lang_pl
            BRAZILIAN -> R.string.lang_br
            RUSSIAN -> R.string.lang_ru
            SLOVAK -> R.string.lang_sk
            TURKISH -> R.string.lang_tr
            UKRAINIAN -> R.string.lang_uk
            INDONESIAN -> R.string.lang_id
            VIETNAM -> R.string.lang_vi
        }
}
