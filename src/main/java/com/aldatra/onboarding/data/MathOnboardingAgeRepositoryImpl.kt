/*
 * Stores the onboarding age choice as a single string entry in a preferences DataStore and
 * supplies a fixed list of age brackets. Saving writes or clears that entry, and reading exposes
 * it as a flow, both through the shared companion key.
 */
package com.aldatra.onboarding.data

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.aldatra.onboarding.datastore.MathOnboardingDataStorePreferences
import com.aldatra.onboarding.model.domain.AgeData
import com.aldatra.utils.extensions.emitEmptyOnIoError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal class MathOnboardingAgeRepositoryImpl(
    private val dataStorePreferences: MathOnboardingDataStorePreferences
) : MathOnboardingAgeRepository {
    override suspend fun saveAgeId(ageId: String?) {
        // A null id removes the key rather than storing a placeholder, so later reads emit null.
        dataStorePreferences.dataStore.edit { preferences ->
            if (ageId != null) {
                preferences[AGE_ID_KEY] = ageId
            } else {
                preferences.remove(AGE_ID_KEY)
            }
        }
    }

    // Read errors are passed to the shared store error handler before mapping
    fun getSelectedAgeId(): Flow<String?> =
        dataStorePreferences.dataStore.data
            .catch { emitEmptyOnIoError(it) }
            .map { preferences ->
                preferences[AGE_ID_KEY]
            }

    override fun getAgeOptions(): ArrayList<AgeData> {
        // A fresh list in ascending age order is built on each call, so callers can modify it
        // freely.
        return arrayListOf(
            AgeData.AGE_UNDER_13,
            AgeData.AGE_13_17,
            AgeData.AGE_18_24,
            AgeData.AGE_25_35,
            AgeData.AGE_OVER_35,
        )
    }

    companion object {
        /**
         * Shared by the save and read paths, so changing this name makes previously stored values
         * unreadable.
         */
        val AGE_ID_KEY = stringPreferencesKey("age_id_tag")
    }
}
