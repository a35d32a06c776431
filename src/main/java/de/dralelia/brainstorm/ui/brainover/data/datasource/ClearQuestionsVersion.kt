/*
 * Deletes the per-game questions_version integer entry, whose key name is jsGame.pathSuffix
 * followed by questions_version.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal fun DataSourceRepository.clearQuestionsVersion(preferences: MutablePreferences) {
    preferences.remove(intPreferencesKey("${jsGame.pathSuffix}questions_version"))
}
