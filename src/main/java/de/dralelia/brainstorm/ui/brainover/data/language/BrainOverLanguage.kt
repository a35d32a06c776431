/*
 * Lists the languages the game supports, each with a languageId and a languageIdApi33 code.
 */
package de.dralelia.brainstorm.ui.brainover.data.language

enum class BrainOverLanguage(val languageId: String, val languageIdApi33: String) {

    ENGLISH("en", "en"),
    GERMANY("de", "de"),
    RUSSIAN("ru", "ru"),
    ITALY("it", "it"),
    FRANCE("fr", "fr"),
    CHINA("zh", "zh"),
    SPAIN("es", "es"),
    TURKISH("tr", "tr"),
    /**
     * INDONESIAN is the only entry whose two codes differ, "in" versus "id".
     */
    INDONESIAN("in", "id"),
    VIETNAM("vi", "vi"),
    PORTUGAL("pt", "pt"),
    UKRAINIAN("uk", "uk"),
    THAI("th", "th"),
    ARABIC("ar", "ar");

    companion object
}
