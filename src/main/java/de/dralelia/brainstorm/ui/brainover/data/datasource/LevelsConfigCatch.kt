/*
 * Passes a throwable caught on a Preferences flow to emitEmptyOnIoError, matching the receiver and
 * parameter of Flow.catch.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.Preferences
import com.aldatra.utils.extensions.emitEmptyOnIoError
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Preferences>.levelsConfigCatch(e: Throwable) {
    emitEmptyOnIoError(e)
}
