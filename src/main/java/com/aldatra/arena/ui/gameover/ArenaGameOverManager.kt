/*
 * Adds experience to the user's stored score on the Default dispatcher.
 */
package com.aldatra.arena.ui.gameover

import com.aldatra.arena.data.ArenaUserRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class ArenaGameOverManager @Inject constructor(
    private val userRepository: ArenaUserRepository,
) {
    /**
     * runCatching turns any exception from the update into a failed Result instead of letting it
     * propagate.
     */
    suspend fun increaseExperience(ofValue: Int): Result<Unit> =
        withContext(Dispatchers.Default) { runCatching { userRepository.updateUserScore(ofValue) } }
}
