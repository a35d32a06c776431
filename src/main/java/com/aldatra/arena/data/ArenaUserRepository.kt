package com.aldatra.arena.data

import com.aldatra.arena.model.domain.ArenaUser

/**
 * User data access; failures come back in Result rather than as thrown exceptions, and
 * getUserSettings may succeed with null.
 */
interface ArenaUserRepository {

    /**
     * Get current user information
     * @return ArenaUser or null if not found
     */
    suspend fun getCurrentUser(): ArenaUser?

    /**
     * Fetch user profile information
     * @return Result with ArenaUserProfileInfo or Exception
     */
    suspend fun getUserProfile(): Result<ArenaUserProfileInfo>

    /**
     * Update user score
     * @param score New score value
     * @return Result with Unit or Exception
     */
    suspend fun updateUserScore(score: Int): Result<Unit>

    /**
     * Fetch user statistics
     * @return Result with ArenaUserStats or Exception
     */
    suspend fun getUserStats(): Result<ArenaUserStats>

    /**
     * Fetch user settings
     * @return Result with ArenaUserSettings or Exception
     */
    suspend fun getUserSettings(): Result<ArenaUserSettings?>

    /**
     * Synchronize the user profile
     * @return Result with ArenaUserProfileInfo or Exception
     */
    suspend fun syncUser(): Result<ArenaUserProfileInfo>
}
