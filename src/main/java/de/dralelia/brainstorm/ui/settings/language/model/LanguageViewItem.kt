/*
 * Holds one language row: its language, a display name and whether it is selected.
 */
package de.dralelia.brainstorm.ui.settings.language.model

data class LanguageViewItem(
    val itemType: AppLanguage,
    val name: String,
    val isSelected: Boolean
)
