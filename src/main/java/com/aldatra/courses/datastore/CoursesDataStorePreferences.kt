package com.aldatra.courses.datastore

import android.content.Context
import javax.inject.Singleton

@Singleton
internal class CoursesDataStorePreferences(context: Context) {
    /**
     * Read once at construction; callers share this reference instead of going back to the
     * Context.
     */
    val dataStore = context.dataStore
}
