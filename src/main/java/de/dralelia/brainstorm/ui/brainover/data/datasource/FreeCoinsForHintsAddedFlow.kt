/*
 * Maps every Preferences snapshot the upstream emits to one Boolean flag, wrapping the downstream
 * collector so nothing is read until collect is called.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FreeCoinsForHintsAddedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FreeCoinsForHintsAddedCollector(collector))
    }

    private class FreeCoinsForHintsAddedCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // If the key is missing the flag is treated as false, so each snapshot yields exactly
            // one Boolean downstream.
            downstream.emit(value[DataSourceRepository.PreferencesKeys.freeCoinsForHintsAddedKey] ?: false)
        }
    }
}
