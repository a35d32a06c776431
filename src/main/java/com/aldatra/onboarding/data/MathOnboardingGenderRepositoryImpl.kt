/*
 * Stores the user's gender choice as a single string in a Preferences DataStore and offers three
 * fixed options to pick from. A read takes the store's first snapshot and passes stream errors to
 * emitEmptyOnIoError, while a write saves the id or deletes the key when given null.
 */
package com.aldatra.onboarding.data

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.aldatra.onboarding.datastore.MathOnboardingDataStorePreferences
import com.aldatra.onboarding.model.domain.GenderData
import com.aldatra.utils.extensions.emitEmptyOnIoError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class MathOnboardingGenderRepositoryImpl(
    private val dataStorePreferences: MathOnboardingDataStorePreferences
) : MathOnboardingGenderRepository {

    override fun getGenderOptions(): ArrayList<GenderData> {
        return arrayListOf(GenderData.MALE, GenderData.FEMALE, GenderData.OTHER)
    }

    /**
     * Returns null when no id was ever saved or it was removed by a null save.
     */
    override suspend fun getSelectedGender(): String? = dataStorePreferences.dataStore.data
        .catch { cause -> emitEmptyOnIoError(cause) }
        .map { preferences -> preferences[genderIdKey] }
        .first()

    override suspend fun saveGender(genderId: String?) {
        dataStorePreferences.dataStore.edit { preferences ->
            if (genderId == null) {
                preferences.remove(genderIdKey)
            } else {
                preferences[genderIdKey] = genderId
            }
        }
    }

    companion object {
        /**
         * Reads and writes both go through this one key.
         */
        private val genderIdKey = stringPreferencesKey("gender_id_tag")
    }
}
