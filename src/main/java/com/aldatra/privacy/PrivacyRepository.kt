/*
 * Keeps one on/off flag for personalized ads in a DataStore preferences file and exposes it as a
 * flow. changePersonalizedAdsAvailable writes the flag, and personalizedAdsFlow emits the stored
 * value again after each change. getInstance shares one repository among all its callers.
 */
package com.aldatra.privacy

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.DataStore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

import com.aldatra.utils.extensions.emitEmptyOnIoError

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Declared at top level so each process opens a single DataStore for this file.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "privacy")

class PrivacyRepository(context: Context) {

    private val dataStore = context.dataStore

    val personalizedAdsFlow = dataStore.data
        .catch { emitEmptyOnIoError(it) }
        .map {
            // A flag that has never been written reads as false.
            it[PreferencesKeys.personalizationAvailabilityKey] ?: false
        }

    suspend fun changePersonalizedAdsAvailable(personalizedAdsAvailable: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.personalizationAvailabilityKey] = personalizedAdsAvailable
        }
    }

    private object PreferencesKeys{
        val personalizationAvailabilityKey = booleanPreferencesKey("personalization_availability_flag")
    }

    companion object {
        @Volatile private var instance: PrivacyRepository? = null

        /**
         * Double-checked locking: the lock is taken only while instance is still null.
         */
        fun getInstance(context: Context) = instance ?: synchronized (this) {
            instance ?: PrivacyRepository(context).also {
                instance = it
            }
        }
    }
}
