/*
 * Hands a throwable caught on a Preferences flow to emitEmptyOnIoError; unlike its neighbours this
 * one is not inline.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.Preferences
import com.aldatra.utils.extensions.emitEmptyOnIoError
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Preferences>.questionsUsedHintsCatch(e: Throwable) {
    emitEmptyOnIoError(e)
}
