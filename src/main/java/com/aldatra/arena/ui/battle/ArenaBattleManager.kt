/*
 * Records the outcome of a finished battle. saveBattleResult moves its work onto the Default
 * dispatcher and reads the user settings plus one repository value chosen by the result. It then
 * adds earned experience to the user's score and grants coins and experience to QuickBrainPlayer
 * through the manager's global results. Any exception thrown along the way is caught by
 * runCatching and returned as a failed Result instead of propagating.
 */
package com.aldatra.arena.ui.battle

import com.aldatra.arena.data.ArenaUserRepository
import com.aldatra.arena.external.ArenaExternalManager
import com.aldatra.arena.model.domain.ArenaBattleExperienceResult
import com.aldatra.arena.model.domain.ArenaBattleResult
import com.aldatra.arena.util.ArenaGlobalResultsInterface
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class ArenaBattleManager(
    private val userRepository: ArenaUserRepository
) {
    suspend fun saveBattleResult(
        battleExperienceResult: ArenaBattleExperienceResult,
        manager: ArenaExternalManager
    ): Result<ArenaGlobalResultsInterface?> = withContext(Dispatchers.Default) {
        runCatching {
            userRepository.getUserSettings()
            when (battleExperienceResult.battleResult) {
                ArenaBattleResult.WIN -> userRepository.getCurrentUser()

                ArenaBattleResult.DRAW -> userRepository.getUserProfile()

                ArenaBattleResult.LOSS -> userRepository.getUserStats()

            }
            // Zero or negative experience skips the score update: 0 leaves the score untouched,
            // while 15 is passed on as 15.
            if (battleExperienceResult.experience > 0) {
                userRepository.updateUserScore(battleExperienceResult.experience)
            }
            // Rewards are only granted when the global results are available; they are also the returned value.
            manager.globalResults?.apply {
                // A null count or a count of 0 or less grants nothing. Each count is checked on
                // its own, so coins may be added without experience.
                battleExperienceResult.globalCoinsCount?.let { if (it > 0) QuickBrainPlayer.addGold(it) }
                battleExperienceResult.globalExperienceCount?.let { if (it > 0) QuickBrainPlayer.addExperience(it) }
            }
        }
    }
}
