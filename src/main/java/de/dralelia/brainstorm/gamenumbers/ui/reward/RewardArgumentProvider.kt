/*
 * Resolves one value of a reward dialog per id: ids 0 to 3 read integer arguments, and any other
 * id draws the reward amount for the stored RewardType.
 */
package de.dralelia.brainstorm.gamenumbers.ui.reward

import de.dralelia.brainstorm.gamenumbers.ui.reward.BaseDialogTileAchievedReward2048.RewardType
import kotlin.random.Random

class RewardArgumentProvider(private val reward: BaseDialogTileAchievedReward2048, private val id: Int) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            // A missing key gives 0 from getInt, and null arguments also fall back to 0.
            0 -> reward.arguments?.getInt("tile_extra") ?: 0
            1 -> reward.arguments?.getInt("tile_color_extra") ?: 0
            2 -> reward.arguments?.getInt("previous_tile_color_extra") ?: 0
            3 -> reward.arguments?.getInt("next_tile_color_extra") ?: 0
            else -> {
                val type =
                    reward.arguments?.getSerializable("reward_extra") as RewardType
                when (type) {
                    // The upper bound is exclusive, so coins range over 20 to 59 and
                    // Random.nextInt(1, 2) always yields 1.
                    RewardType.COINS -> Random.nextInt(20, 60)
                    RewardType.BOOSTER_BACK -> Random.nextInt(1, 2)
                    RewardType.BOOSTER_CLEAN -> 1
                }
            }
        }
    }
}
