/*
 * Supplies one value to the main 2048 screen for each integer type code. The values are booster
 * prices with fixed fallbacks, data from the launching intent, and feature flags that combine
 * remote config with the game mode and player state. It also supplies the list of reward types and
 * a tooltip. Code 0 is a side effect: it writes the player's coin count into the box counter view
 * and returns Unit.
 */
package de.dralelia.brainstorm.gamenumbers

import androidx.preference.PreferenceManager
import com.aldatra.core.view.booster.BoosterConfig
import com.aldatra.core.view.booster.BoosterConfigManager
import com.aldatra.core.view.booster.BoosterViewType
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.gamenumbers.ui.reward.BaseDialogTileAchievedReward2048.RewardType
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.util.TooltipCreator

class Main2048ValueProvider(val activity: Main2048Activity, val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                activity.baseBinding.boxCountView.apply {
                    val boxCount = QuickBrainPlayer.getCoins()
                    text = String.format("%s", boxCount)
                }
                Unit
            }

            1 -> activity.boosterConfigManager.findBoosterConfig(
                BoosterViewType.Clean)?.coinsCountForOneTimeIncrement ?: 300
            2 -> PreferenceManager.getDefaultSharedPreferences(activity)
            // The stored ordinal selects the mode, so an index outside GameModeType.entries
            // throws; extras must also be non-null here.
            3 -> GameModeType.entries[activity.intent.extras!!.getInt("game_mode_size", 0)]
            4 -> ConfigRepository.isBoosterMode2048() && !activity.gameModeType.isTimeMode
            5 -> ConfigRepository.isGame2048PromoEnabled() && !activity.wasTutorialShowed && !activity.wasGamePlayed && !activity.gameModeType.isTimeMode
            6 -> activity.intent.extras!!.getParcelableArrayList<BoosterConfig>("booster_config")!!.toList().let(::BoosterConfigManager)
            // COINS is always offered and BOOSTER_CLEAN only when both flags are on; for example,
            // boosters on and clean off gives [COINS, BOOSTER_BACK].
            7 -> ArrayList<RewardType>().apply {
                add(RewardType.COINS)
                if (activity.boostersEnabled) {
                    add(RewardType.BOOSTER_BACK)
                    if (activity.clearBoosterEnabled) {
                        add(RewardType.BOOSTER_CLEAN)
                    }
                }
            }
            8 -> TooltipCreator.createTooltipAboveView(activity)
            else -> activity.boosterConfigManager.findBoosterConfig(BoosterViewType.Back)?.coinsCountForOneTimeIncrement ?: 100
        }
    }
}
