/*
 * Builds the arena profile screen model on the default dispatcher. It syncs the user, attaches the
 * fetched avatar, and looks up the current and next level from the user's experience. Any
 * exception from these steps comes back as a failed Result rather than being thrown.
 */
package com.aldatra.arena.ui.profile

import com.aldatra.arena.data.ArenaAvatarRepository
import com.aldatra.arena.data.ArenaDataSourceRepository
import com.aldatra.arena.data.ArenaUserRepository
import com.aldatra.arena.model.screen.ArenaProfileScreenModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class ArenaProfileManager @Inject constructor(
    private val avatarRepository: ArenaAvatarRepository,
    private val dataSourceRepository: ArenaDataSourceRepository,
    private val userRepository: ArenaUserRepository
) {

    suspend fun getArenaProfileData(): Result<ArenaProfileScreenModel> = withContext(
        Dispatchers.Default
    ) {
        runCatching {
            val user = userRepository.syncUser()
            val avatar = avatarRepository.fetchUserAvatars()
            // The copy carries the fetched avatar resource id into the model, and the level lookup
            // below reads experience from this copy.
            val userCopy = user.copy(
                avatarResId = avatar.resId
            )
            val level = dataSourceRepository.getLevelForScore(userCopy.experience)
            val nextLevel = dataSourceRepository.getNextLevel(level)
            // Progress is experience divided by the level's maxXp, as a truncated percentage
            // capped at 100, so 150 of 200 gives 75 and 250 of 200 gives 100; the last flag is
            // true only for level number 11.
            ArenaProfileScreenModel(
                level,
                nextLevel,
                userCopy,
                minOf((userCopy.experience.toFloat() / level.maxXp * 100).toInt(), 100),
                level.level == 11
            )
        }
    }
}
