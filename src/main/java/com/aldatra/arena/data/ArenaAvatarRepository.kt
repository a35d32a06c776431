package com.aldatra.arena.data

import com.aldatra.arena.model.domain.ArenaUserAvatar

/**
 * Repository interface for managing Arena user avatars.
 */
interface ArenaAvatarRepository {

    /**
     * Returns the list of avatars.
     *
     * @return List of ArenaUserAvatar objects
     */
    fun getAvatars(): List<ArenaUserAvatar>

    /**
     * Returns the user's selected avatar.
     *
     * @return the selected ArenaUserAvatar
     */
    suspend fun fetchUserAvatars(): ArenaUserAvatar

    /**
     * Tells whether the avatar may be used at the given level.
     *
     * @param avatar The avatar to check
     * @param level The user's level
     * @return true when unlocked or reached by level
     */
    suspend fun updateUserAvatar(avatar: ArenaUserAvatar, level: Int): Boolean

    /**
     * Unlocks an avatar regardless of level.
     *
     * @param avatarId The identifier of the avatar
     */
    suspend fun unlockAvatar(avatarId: String)

    /**
     * Selects an avatar by its identifier.
     *
     * @param avatarId The identifier of the avatar
     */
    suspend fun selectAvatar(avatarId: String)

}
