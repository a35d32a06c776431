/*
 * Forwards the stored levels config string for the current game from each Preferences snapshot,
 * for use as the collector passed to an upstream collect.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class LevelsConfigFlowCollector(
    private val downstream: FlowCollector<String?>,
    private val repository: DataSourceRepository,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // The key is rebuilt on every emit from jsGame's pathSuffix, so each snapshot is read
        // under the current game's prefix.
        val key = stringPreferencesKey(repository.jsGame.pathSuffix + "levels_config")
        downstream.emit(value[key])
    }
}
