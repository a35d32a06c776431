/*
 * Stores the user's chosen improvement goal ids in a preferences DataStore and supplies fixed
 * lists of improvement choices. saveImproveIds writes the ids under one string-set key, and
 * getSelectedImproveIds reads that same key back. Both go through the shared goalIdsKey.
 */
package com.aldatra.onboarding.data

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.aldatra.onboarding.datastore.MathOnboardingDataStorePreferences
import com.aldatra.onboarding.model.domain.ImproveData
import com.aldatra.utils.extensions.emitEmptyOnIoError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class MathOnboardingImproveRepositoryImpl(
    private val preferences: MathOnboardingDataStorePreferences,
) : MathOnboardingImproveRepository {

    override suspend fun saveImproveIds(ids: List<String>) {
        // An empty list removes the key instead of storing an empty set. toSet drops duplicates
        // and order, so ["a", "a", "b"] is saved as {"a", "b"}.
        preferences.dataStore.edit { prefs ->
            if (ids.isEmpty()) {
                prefs.remove(goalIdsKey)
            } else {
                prefs[goalIdsKey] = ids.toSet()
            }
        }
    }

    override fun getImproveAreas(): List<ImproveData> {
        return listOf(
            ImproveData.MATH,
            ImproveData.LOGIC,
            ImproveData.MEMORY,
            ImproveData.PROBLEMS_SOLVING
        )
    }

    override fun getImproveOptions(): List<ImproveData> {
        return listOf(
            ImproveData.MATH,
            ImproveData.REACTION,
            ImproveData.LOGIC,
            ImproveData.PROBLEMS_SOLVING,
            ImproveData.CRITICAL_THINKING,
            ImproveData.MEMORY,
        )
    }

    /**
     * Only the first snapshot is taken, so this is a one-time read, not a stream. A missing key
     * yields an empty set. Read failures are passed to emitEmptyOnIoError.
     */
    suspend fun getSelectedImproveIds(): Set<String> {
        return preferences.dataStore
            .data
            .catch { cause -> emitEmptyOnIoError(cause) }
            .map { prefs ->
                prefs[goalIdsKey].orEmpty()
            }
            .first()
    }

    companion object {
        /**
         * The save and read paths share this key. Changing its name would leave earlier saved
         * selections unread.
         */
        private val goalIdsKey = stringSetPreferencesKey("goal_ids_tag")
    }
}
