package com.aldatra.arena.data

import com.aldatra.arena.model.domain.ArenaUser

/**
 * Stored arena user: statistics counters, experience and a snapshot of both.
 */
interface ArenaUserRepository {

    /**
     * Records a win (adds one to the wins counter).
     */
    suspend fun getCurrentUser()

    /**
     * Records a draw (adds one to the draws counter).
     */
    suspend fun getUserProfile()

    /**
     * Records a loss (adds one to the losses counter).
     */
    suspend fun getUserStats()

    /**
     * Records a played game (adds one to the games counter).
     */
    suspend fun getUserSettings()

    /**
     * Reads the stored user: experience, counters and name.
     * @return ArenaUser without avatar; level is the first one until the caller sets it
     */
    suspend fun syncUser(): ArenaUser

    /**
     * Adds the given points to the stored experience.
     * @param score Points to add
     */
    suspend fun updateUserScore(score: Int)
}
