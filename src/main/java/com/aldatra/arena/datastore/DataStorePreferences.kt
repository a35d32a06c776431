/*
 * Gives the rest of the app one preferences DataStore, stored under the name arena.
 */
package com.aldatra.arena.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Singleton

/**
 * The delegate keeps one DataStore per process for this file, so every instance of the class
 * shares it.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "arena")

@Singleton
class DataStorePreferences(
    context: Context
) {

    val dataStore = context.dataStore
}
