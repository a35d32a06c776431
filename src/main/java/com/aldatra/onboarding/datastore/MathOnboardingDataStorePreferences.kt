/*
 * Gives onboarding code one Preferences DataStore, built lazily by a file-level delegate and
 * handed out by an injectable holder.
 */
package com.aldatra.onboarding.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Singleton

/**
 * A corrupt store file is replaced with empty preferences, so reads fall back to defaults instead
 * of failing.
 */
private val Context.onboardingDataStore: DataStore<Preferences> by preferencesDataStore(
    name = MathOnboardingDataStoreConstants.STORE_NAME,
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)

@Singleton
class MathOnboardingDataStorePreferences(context: Context) {

    val dataStore: DataStore<Preferences> = context.onboardingDataStore
}
