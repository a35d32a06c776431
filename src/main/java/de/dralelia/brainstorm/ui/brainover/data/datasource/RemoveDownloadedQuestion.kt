/*
 * Drops one content string from the per-game downloaded_questions string set, keyed by
 * jsGame.pathSuffix.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

internal fun DataSourceRepository.removeDownloadedQuestion(
    preferences: MutablePreferences,
    content: String
) {
    val key = stringSetPreferencesKey("${jsGame.pathSuffix}downloaded_questions")
    // A missing set reads as empty and is written back empty; absent content leaves elements
    // unchanged, e.g. {a, b} minus c.
    val current = preferences[key].orEmpty()
    preferences[key] = current.minus(content)
}
