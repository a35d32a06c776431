/*
 * Gives holders of this class access to the app's "courses" preferences DataStore.
 */
package com.aldatra.courses.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Singleton

/**
 * The delegate keeps one DataStore instance for this name per process.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "courses")

@Singleton
class CoursesDataStorePreferences(context: Context) {
    val dataStore = context.dataStore
}
