package com.aldatra.utils.extensions

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

// Recovers from read failures by emitting empty preferences; other errors are rethrown.
internal suspend fun FlowCollector<Preferences>.emitEmptyOnIoError(e: Throwable) {
    // A failed read yields empty preferences so the flow keeps going.
    return if (e is IOException) emit(emptyPreferences()) else throw e
}
