/*
 * Decides for each 2048 mode whether the claim dialog is shown.
 */
package de.dralelia.brainstorm.gamenumbers.util

import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.helpers.ConfigRepository

object GameModeUtils {

    fun shouldShowClaimDialog(gameModeType: GameModeType): Boolean {
        // && binds before ||. FOUR, FIVE and SIX always pass; SEVEN, EIGHT and both hard modes
        // pass only while the remote flag is true; any other mode never passes.
        return ConfigRepository.remoteConfigManager
            .getValue<Boolean>("is_2048_all_modes_see_claim_dialog") && listOf(
            GameModeType.FOUR,
            GameModeType.FIVE,
            GameModeType.SIX,
            GameModeType.SEVEN,
            GameModeType.EIGHT,
            GameModeType.SEVEN_HARD,
            GameModeType.EIGHT_HARD,
        ).contains(gameModeType) || listOf(
            GameModeType.FOUR,
            GameModeType.FIVE,
            GameModeType.SIX,
        ).contains(gameModeType)
    }

}
