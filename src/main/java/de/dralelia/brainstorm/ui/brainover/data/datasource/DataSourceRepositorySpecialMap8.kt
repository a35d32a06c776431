/*
 * Turns a flow of Preferences into a flow of nullable strings: each collect call starts one
 * upstream collection and feeds every Preferences value to a LevelsConfigFlowCollector that writes
 * to the caller's collector.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class DataSourceRepositorySpecialMap8(
    private val upstream: Flow<Preferences>,
    private val repository: DataSourceRepository
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(
            LevelsConfigFlowCollector(
                downstream = collector,
                repository = repository
            )
        )
    }
}
