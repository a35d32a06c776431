package de.dralelia.brainstorm.ui.settings.language.model

/**
 * languageIdApi33 defaults to languageId and differs only where the tag form changes, e.g.
 * "pt-rBR" becomes "pt-BR" and "in" becomes "id".
 */
enum class AppLanguage(val languageId: String, val languageIdApi33: String = languageId) {
    ENGLISH("en"),
    GERMANY("de"),
    GREEK("el"),
    SPAIN("es"),
    FRENCH("fr"),
    ITALIAN("it"),
    POLAND("pl"),
    BRAZILIAN("pt-rBR", "pt-BR"),
    RUSSIAN("ru"),
    SLOVAK("sk"),
    TURKISH("tr"),
    UKRAINIAN("uk"),
    INDONESIAN("in", "id"),
    VIETNAM("vi");

    companion object
}
