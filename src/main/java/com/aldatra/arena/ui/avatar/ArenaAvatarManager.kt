/*
 * Builds the avatar list rows from the avatar catalogue. Each entry becomes one adapter model,
 * marked as selected or available using the fetched current avatar and a level derived from the
 * synced user's experience.
 */
package com.aldatra.arena.ui.avatar

import com.aldatra.arena.data.ArenaAvatarRepository
import com.aldatra.arena.data.ArenaDataSourceRepository
import com.aldatra.arena.data.ArenaUserRepository
import com.aldatra.arena.ui.avatar.adapter.ArenaAvatarAdapterModel
import javax.inject.Singleton

@Singleton
class ArenaAvatarManager(
    val avatarRepository: ArenaAvatarRepository,
    private val dataSourceRepository: ArenaDataSourceRepository,
    private val userRepository: ArenaUserRepository
) {

    /**
     * The calls run in order: fetch avatar, sync user, look up level, then one updateUserAvatar
     * call per catalogue avatar; the output keeps the catalogue order.
     */
    suspend fun getAvatars(): List<ArenaAvatarAdapterModel> {
        val currentAvatar = avatarRepository.fetchUserAvatars()
        val user = userRepository.syncUser()
        // The same level number is reused for every avatar's availability check.
        val level = dataSourceRepository.getLevelForScore(user.experience).level
        val arenaAvatars = mutableListOf<ArenaAvatarAdapterModel>()
        for (avatar in avatarRepository.getAvatars()) {
            // An avatar counts as selected when it equals the one fetched at the start.
            val isSelected = avatar == currentAvatar
            val isAvailable = avatarRepository.updateUserAvatar(avatar, level)
            arenaAvatars.add(
                ArenaAvatarAdapterModel(
                    id = avatar.avatarId,
                    imageResId = avatar.resId,
                    levelFrom = avatar.availableFromLevel,
                    isSelected = isSelected,
                    isAvailable = isAvailable,
                )
            )
        }
        return arenaAvatars
    }
}
