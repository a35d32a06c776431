/*
 * Streams the stored questions version for the current game, turning each upstream Preferences
 * snapshot into one nullable Int through a wrapping collector.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuestionsVersionFlow(
    private val upstream: Flow<Preferences>,
    private val repository: DataSourceRepository,
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(QuestionsVersionCollector(collector, repository))
    }

    private class QuestionsVersionCollector(
        private val downstream: FlowCollector<Int?>,
        private val repository: DataSourceRepository,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // The prefixed key is recomputed on each snapshot from the repository's jsGame, so
            // values stay separate per game.
            val key = intPreferencesKey(repository.jsGame.pathSuffix + "questions_version")
            // Emits null when no version is stored, with no default filled in.
            downstream.emit(value[key])
        }
    }
}
