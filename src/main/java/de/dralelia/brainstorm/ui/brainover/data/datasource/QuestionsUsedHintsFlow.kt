/*
 * Exposes the set of question ids whose hints were used, stored per game under a key prefixed by
 * the repository's jsGame pathSuffix. Each upstream Preferences snapshot yields exactly one set
 * downstream.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuestionsUsedHintsFlow(
    private val upstream: Flow<Preferences>,
    private val repository: DataSourceRepository,
) : Flow<Set<String>> {

    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(QuestionsUsedHintsCollector(collector, repository))
    }

    private class QuestionsUsedHintsCollector(
        private val downstream: FlowCollector<Set<String>>,
        private val repository: DataSourceRepository,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // The key is built per emission, so it follows whatever jsGame is current when the
            // snapshot arrives.
            val key = stringSetPreferencesKey(repository.jsGame.pathSuffix + "questions_used_hints")
            // Never null: an absent entry becomes an empty set.
            downstream.emit(value[key] ?: emptySet())
        }
    }
}
