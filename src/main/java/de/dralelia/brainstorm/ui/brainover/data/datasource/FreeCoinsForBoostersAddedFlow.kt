/*
 * Turns each Preferences snapshot from the upstream flow into a Boolean flag, reading it only when
 * a collector subscribes and once per snapshot, so downstream sees every upstream emission.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FreeCoinsForBoostersAddedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FreeCoinsForBoostersAddedCollector(collector))
    }

    private class FreeCoinsForBoostersAddedCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A key that was never written reads as false, so a fresh store still emits a value
            // instead of staying silent.
            downstream.emit(value[DataSourceRepository.PreferencesKeys.freeCoinsForBoostersAddedKey] ?: false)
        }
    }
}
