/*
 * Lowers the stored hint count by one, reading the current value once from the repository's flow.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

import de.dralelia.brainstorm.ui.brainover.data.datasource.DataSourceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class GamePlayManager @Inject constructor(
    val repository: DataSourceRepository
) {

    suspend fun decreaseHintCount() {
        val currentCount = repository.hintsCountFlow.first()
        val dec = currentCount - 1
        // At zero nothing is written: 0 - 1 gives -1, which fails this test.
        if (dec >= 0) {
            repository.updateHintsCount(dec)
        }
    }

}
