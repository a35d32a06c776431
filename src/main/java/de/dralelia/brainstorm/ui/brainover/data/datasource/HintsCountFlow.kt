package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.Preferences
import de.dralelia.brainstorm.helpers.ConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the saved hints count per snapshot, seeding the configured default into the store the
 * first time none exists.
 */
class HintsCountFlow(
    private val upstream: Flow<Preferences>,
    private val repository: DataSourceRepository,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(HintsCountCollector(collector, repository))
    }

    private class HintsCountCollector(
        private val downstream: FlowCollector<Int>,
        private val repository: DataSourceRepository,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // Store the configured default when no hints count has been saved yet.
            if (value[DataSourceRepository.PreferencesKeys.hintsCountKey] == null) {
                // This write produces a new snapshot, so upstream should emit again carrying the
                // default.
                repository.updateHintsCount(ConfigRepository.getDefaultJsHintsCount())
            }
            // Reads the same snapshot, so right after seeding this emits the configured default
            // once before the stored default arrives.
            downstream.emit(
                value[DataSourceRepository.PreferencesKeys.hintsCountKey]
                    ?: ConfigRepository.getDefaultJsHintsCount()
            )
        }
    }
}
