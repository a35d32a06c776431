/*
 * Keeps an arena player's name, experience and game counters in a preferences DataStore. Six
 * private flows each map the DataStore's data to one value, reading a missing key as an empty
 * string or zero. syncUser takes the first value of each flow to build an ArenaUser. The four get
 * methods and updateUserScore write through edit, and each one adds to a single stored integer.
 */
package com.aldatra.arena.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.aldatra.arena.datastore.DataStorePreferences
import com.aldatra.arena.model.domain.ArenaUser
import com.aldatra.utils.extensions.emitEmptyOnIoError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ArenaUserRepositoryImpl(val dataStorePreferences: DataStorePreferences) :
    ArenaUserRepository {

    companion object {
        val userExperienceKey = intPreferencesKey("user_experience")
        val userNameKey = stringPreferencesKey("user_name")
        /**
         * Each constant pairs a counter with its own Int key, so incrementStatistic can update any
         * counter through one method.
         */
        enum class UserArenaStatistic(val preferencesKey: Preferences.Key<Int>) {
            GAMES(intPreferencesKey("games")),
            WINS(intPreferencesKey("wins")),
            DRAWS(intPreferencesKey("draws")),
            LOSSES(intPreferencesKey("losses")),
        }
    }

    /**
     * Errors from the DataStore stream are passed to emitEmptyOnIoError before mapping. A name
     * that was never saved reads as an empty string.
     */
    private val userName = dataStorePreferences.dataStore.data
        .catch { emitEmptyOnIoError(it) }
        .map { preferences ->
            val name = preferences[userNameKey]
            name ?: ""
        }

    private val userExperience = dataStorePreferences.dataStore.data
        .catch { emitEmptyOnIoError(it) }
        .map { preferences ->
            val exp = preferences[userExperienceKey]
            exp ?: 0
        }

    /**
     * The counter flows follow the same pattern: a missing key reads as 0, so a user with nothing
     * stored gets all counts at zero.
     */
    private val games = dataStorePreferences.dataStore.data
        .catch { emitEmptyOnIoError(it) }
        .map { preferences ->
            val games = preferences[UserArenaStatistic.GAMES.preferencesKey]
            games ?: 0
        }

    private val wins = dataStorePreferences.dataStore.data
        .catch { emitEmptyOnIoError(it) }
        .map { preferences ->
            val wins = preferences[UserArenaStatistic.WINS.preferencesKey]
            wins ?: 0
        }

    private val draws = dataStorePreferences.dataStore.data
        .catch { emitEmptyOnIoError(it) }
        .map { preferences ->
            val draw = preferences[UserArenaStatistic.DRAWS.preferencesKey]
            draw ?: 0
        }

    private val losses = dataStorePreferences.dataStore.data
        .catch { emitEmptyOnIoError(it) }
        .map { preferences ->
            val loss = preferences[UserArenaStatistic.LOSSES.preferencesKey]
            loss ?: 0
        }

    /**
     * Adds one to the stored wins count and returns nothing. The next three methods do the same
     * for draws, losses and games.
     */
    override suspend fun getCurrentUser() {
        incrementStatistic(UserArenaStatistic.WINS)
    }

    override suspend fun getUserProfile() {
        incrementStatistic(UserArenaStatistic.DRAWS)
    }

    override suspend fun getUserStats() {
        incrementStatistic(UserArenaStatistic.LOSSES)
    }

    override suspend fun getUserSettings() {
        incrementStatistic(UserArenaStatistic.GAMES)
    }

    /**
     * Each field comes from its own first() read, so a write landing between reads can give a
     * snapshot whose counts disagree. Avatar and level are left for the caller to fill in.
     */
    override suspend fun syncUser(): ArenaUser {
        return ArenaUser(
            experience = userExperience.first(),
            gamesQuantity = games.first(),
            winsQuantity = wins.first(),
            drawsQuantity = draws.first(),
            lossesQuantity = losses.first(),
            name = userName.first(),
            avatarResId = null,
            level = 1
        )
    }

    /**
     * edit runs this read and write as one transaction, so the increment is based on the latest
     * stored value. A missing key starts from 0, so the first call stores 1.
     */
    private suspend fun incrementStatistic(statistic: UserArenaStatistic) {
        dataStorePreferences.dataStore.edit {
            val prevStats = it[statistic.preferencesKey] ?: 0
            it[statistic.preferencesKey] = prevStats.plus(1)
        }
    }

    /**
     * newPoints is added as given, so a negative value lowers experience. For example, with 40
     * stored, updateUserScore(15) stores 55.
     */
    override suspend fun updateUserScore(newPoints: Int) {
        dataStorePreferences.dataStore.edit { preferences ->
            val prevExp = preferences[userExperienceKey] ?: 0
            preferences[userExperienceKey] = prevExp.plus(newPoints)
        }
    }
}
