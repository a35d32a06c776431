/*
 * Keeps a fixed list of eight avatars and stores, in a preferences DataStore, which avatar is
 * selected and which avatars have been unlocked. The selection is one string key, while each
 * unlock is a boolean whose key name is the avatar id itself. Reads route errors through
 * emitEmptyOnIoError and fall back to "avatar_1".
 */
package com.aldatra.arena.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import com.aldatra.arena.R
import com.aldatra.arena.datastore.DataStorePreferences
import com.aldatra.arena.model.domain.ArenaUserAvatar
import com.aldatra.utils.extensions.emitEmptyOnIoError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ArenaAvatarRepositoryImpl(private val dataStorePreferences: DataStorePreferences) : ArenaAvatarRepository {

    private val avatars = listOf(
        ArenaUserAvatar("avatar_1", 1, R.drawable.avatar_1),
        ArenaUserAvatar("avatar_2", 2, R.drawable.avatar_2),
        ArenaUserAvatar("avatar_3", 3, R.drawable.avatar_3),
        ArenaUserAvatar("avatar_4", 4, R.drawable.avatar_4),
        ArenaUserAvatar("avatar_5", 5, R.drawable.avatar_5),
        ArenaUserAvatar("avatar_6", 6, R.drawable.avatar_6),
        ArenaUserAvatar("avatar_7", 7, R.drawable.avatar_7),
        ArenaUserAvatar("avatar_8", 8, R.drawable.avatar_8),
    )

    override fun getAvatars(): List<ArenaUserAvatar> {
        return avatars
    }

    companion object {
        private val selectedAvatarIdKey = stringPreferencesKey("selected_avatar_id")
    }

    /**
     * With no saved id, this yields "avatar_1", so a fresh install resolves to the default avatar.
     */
    private val selectedAvatarIdFlow = dataStorePreferences.dataStore.data
        .catch { emitEmptyOnIoError(it) }
        .map { preferences ->
            preferences[selectedAvatarIdKey] ?: "avatar_1"
        }

    override suspend fun fetchUserAvatars(): ArenaUserAvatar {
        // first() runs inside the find lambda, so the stored id is read again for every avatar
        // compared. A saved id that matches no listed avatar also yields the default.
        return avatars.find { it.avatarId == selectedAvatarIdFlow.first() }
            ?: ArenaUserAvatar("avatar_1", 1, R.drawable.avatar_1)
    }


    override suspend fun selectAvatar(avatarId: String) {
        dataStorePreferences.dataStore.edit { preferences ->
            preferences[selectedAvatarIdKey] = avatarId
        }
    }

    override suspend fun unlockAvatar(avatarId: String) {
        // The raw avatar id is the key name, so it shares the preference namespace with
        // "selected_avatar_id".
        dataStorePreferences.dataStore.edit { prefs ->
            prefs[booleanPreferencesKey(avatarId)] = true
        }
    }

    override suspend fun updateUserAvatar(avatar: ArenaUserAvatar, level: Int): Boolean {
        // The default avatar is always available
        if(avatar.avatarId == "avatar_1") return true

        val unlocked = dataStorePreferences.dataStore.data
            .catch { emitEmptyOnIoError(it) }
            .map { prefs -> prefs[booleanPreferencesKey(avatar.avatarId)] ?: false }
            .first()

        // An avatar whose availableFromLevel is 5 passes at level 3 only if it was unlocked, and
        // passes at level 5 regardless.
        return unlocked || avatar.availableFromLevel <= level
    }
}
