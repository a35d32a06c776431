/*
 * Keeps the fixed list of onboarding goals and the one selected goal id, which is stored in a
 * preferences DataStore under a single string key that saveGoalId writes and getSelectedGoalId
 * reads.
 */
package com.aldatra.onboarding.data

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.aldatra.onboarding.datastore.MathOnboardingDataStorePreferences
import com.aldatra.onboarding.model.domain.GoalData
import com.aldatra.utils.extensions.emitEmptyOnIoError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class MathOnboardingGoalRepositoryImpl(private val dataStorePreferences: MathOnboardingDataStorePreferences) :
    MathOnboardingGoalRepository {

    /**
     * Builds a new list on every call, always in the order IQ, FUN, EDUCATION, OTHER.
     */
    override fun getGoals(): ArrayList<GoalData> {
        return arrayListOf(GoalData.IQ, GoalData.FUN, GoalData.EDUCATION, GoalData.OTHER)
    }

    override suspend fun saveGoalId(goalId: String?) {
        dataStorePreferences.dataStore.edit { preferences ->
            if (goalId == null) {
                preferences.remove(goalIdKey)
            } else {
                preferences[goalIdKey] = goalId
            }
        }
    }

    override suspend fun getSelectedGoalId(): String? {
        // Read errors are passed to emitEmptyOnIoError, and first() takes a single snapshot, giving
        // null when no goal was saved or it was cleared by saving null.
        return dataStorePreferences.dataStore.data.catch { cause -> emitEmptyOnIoError(cause) }
            .map { it[goalIdKey] }.first()
    }

    companion object {
        val goalIdKey = stringPreferencesKey("goal_id_tag")
    }
}
