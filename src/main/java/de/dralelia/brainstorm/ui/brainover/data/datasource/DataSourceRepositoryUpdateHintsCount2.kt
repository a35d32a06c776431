/*
 * Writes a hints count into mutable preferences under the shared hints-count key, replacing any
 * earlier value.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.updateHintsCount(hintsCount: Int) {
    this[DataSourceRepository.PreferencesKeys.hintsCountKey] = hintsCount
}
