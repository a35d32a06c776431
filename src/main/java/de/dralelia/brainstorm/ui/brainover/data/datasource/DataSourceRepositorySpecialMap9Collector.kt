/*
 * Maps each Preferences snapshot to its stored set of downloaded question entries for the
 * repository's current game and forwards it downstream.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

internal class DataSourceRepositorySpecialMap9Collector(
    private val collector: FlowCollector<Set<String>>,
    private val repository: DataSourceRepository
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The key is the game's pathSuffix followed by "downloaded_questions", so each suffix has
        // its own set; a missing key yields an empty set, never null.
        collector.emit(
            value[stringSetPreferencesKey(repository.jsGame.pathSuffix + "downloaded_questions")]
                .orEmpty()
        )
    }
}
