package de.dralelia.brainstorm.quest.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a reward received for completing a quest
 *
 * @param type The type of reward received
 * @param amount The amount of the reward received
 */
@Parcelize
class QuestReward(
    // Type of reward
    val type: RewardType,
    // Amount of the reward
    val amount: Int
) : Parcelable
