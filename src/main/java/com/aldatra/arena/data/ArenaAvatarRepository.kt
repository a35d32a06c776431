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
     * Fetches the user's avatar information.
     *
     * @return Result<ArenaUserAvatar> containing the fetched avatar or error information
     */
    suspend fun fetchUserAvatars(): Result<ArenaUserAvatar>

    /**
     * Updates the user's avatar.
     *
     * @param avatar The ArenaUserAvatar to set as current
     * @param level The level passed along with the avatar
     * @return Result<Unit> indicating success or failure of the operation
     */
    suspend fun updateUserAvatar(avatar: ArenaUserAvatar, level: Int): Result<Unit>


    /**
     * Saves the avatar URL.
     *
     * @param avatarUrl The URL of the avatar to save
     * @return Result<Unit> indicating success or failure of the operation
     */
    suspend fun saveAvatarUrl(avatarUrl: String): Result<Unit>

    /**
     * Selects an avatar by its identifier.
     *
     * @param avatarId The identifier of the avatar
     * @return Result<Unit> indicating success or failure of the operation
     */
    suspend fun selectAvatar(avatarId: String): Result<Unit>

}
