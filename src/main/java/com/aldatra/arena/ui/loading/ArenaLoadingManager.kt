/*
 * Gathers everything the arena loading screen needs in one suspend call. It syncs the user,
 * derives their level and avatar, picks a random game, then builds a complication and a matching
 * competitor. The steps run in this order because each one needs earlier results, and any
 * exception along the way becomes a failed Result.
 */
package com.aldatra.arena.ui.loading

import com.aldatra.arena.data.ArenaAvatarRepository
import com.aldatra.arena.data.ArenaCompetitorRepository
import com.aldatra.arena.data.ArenaComplicationRepository
import com.aldatra.arena.data.ArenaDataSourceRepository
import com.aldatra.arena.data.ArenaUserRepository
import com.aldatra.arena.model.complication.ArenaGameType
import com.aldatra.arena.model.domain.ArenaCompetitor
import com.aldatra.arena.model.screen.ArenaLoadingScreenModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class ArenaLoadingManager @Inject constructor(
    private val arenaDataSourceRepository: ArenaDataSourceRepository,
    private val userSourceRepository: ArenaUserRepository,
    private val competitorRepository: ArenaCompetitorRepository,
    private val complicationRepository: ArenaComplicationRepository,
    private val arenaAvatarRepository: ArenaAvatarRepository
) {
    suspend fun getArenaLoadingData(): Result<ArenaLoadingScreenModel> =
        withContext(Dispatchers.Default) {
            runCatching {
                val user = userSourceRepository.syncUser()
                // The level is looked up from the synced user's experience, so this step must
                // follow syncUser.
                val level = arenaDataSourceRepository.getLevelForScore(user.experience).level
                val avatar = arenaAvatarRepository.fetchUserAvatars()
                // copy keeps the other user fields and replaces only the avatar and the level.
                val localUser = user.copy(avatarResId = avatar.resId, level = level)
                // Each of the three game types has an equal chance of being picked.
                val game = listOf(
                    ArenaGameType.MULTIPLICATION_TABLE,
                    ArenaGameType.INPUT_MATH,
                    ArenaGameType.TRUE_FALSE
                ).random()

                val complication = complicationRepository.createComplication(game, localUser)
                // The competitor is built from the local user and the complication's start level,
                // so this step must come after createComplication.
                val competitorTemp = competitorRepository.createCompetitor(
                    localUser,
                    complication.startLevel
                )
                // random throws on an empty avatar list, and runCatching turns that into a failed
                // Result.
                val competitorAvatar = arenaAvatarRepository.getAvatars().random()
                val competitor = ArenaCompetitor(
                    competitorTemp.responseSpeedInMillis,
                    competitorTemp.correctAnswerProbability,
                    competitorTemp.level,
                    competitorTemp.competitorNameResId,
                    competitorAvatar.resId
                )
                ArenaLoadingScreenModel(competitor, localUser, complication, game)
            }
        }
}
