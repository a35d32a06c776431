/*
 * Handles an exception from the current-level-index Preferences flow by passing it to
 * emitEmptyOnIoError on this same collector.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.Preferences
import com.aldatra.utils.extensions.emitEmptyOnIoError
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Preferences>.handleUserCurrentLevelIndexError(
    exception: Throwable
) {
    emitEmptyOnIoError(exception)
}
