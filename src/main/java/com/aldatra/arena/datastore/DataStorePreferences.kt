package com.aldatra.arena.datastore

import android.content.Context
import javax.inject.Singleton

/**
 * One instance is shared so every caller reads and writes the same DataStore.
 */
@Singleton
class DataStorePreferences(
    context: Context
) {

    val dataStore = context.dataStore
}
