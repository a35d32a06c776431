/*
 * Raises the stored hints count by one; a missing entry reads as 0, so the first call stores 1.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal fun DataSourceRepository.incrementHintsCount(preferences: MutablePreferences) {
    val key = DataSourceRepository.PreferencesKeys.hintsCountKey
    val current = preferences[key] ?: 0
    preferences[key] = current + 1
}
