/*
 * Turns a flow of Preferences into a flow of string sets, starting a fresh upstream collection on
 * every collect call.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class DataSourceRepositorySpecialMap9(
    private val upstream: Flow<Preferences>,
    private val repository: DataSourceRepository
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        // Every upstream value goes to a DataSourceRepositorySpecialMap9Collector, which emits the
        // mapped set to this same downstream collector.
        upstream.collect(
            DataSourceRepositorySpecialMap9Collector(
                collector = collector,
                repository = repository
            )
        )
    }
}
