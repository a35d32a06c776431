/*
 * Marker interface with no members, implemented by LanguageViewModel.
 */
package de.dralelia.brainstorm.ui.settings.language

interface SettingsLanguageItemClickListeners
