package de.dralelia.brainstorm.event.models

import de.dralelia.brainstorm.quest.models.QuestReward
import de.dralelia.brainstorm.quest.models.RewardType
import kotlinx.parcelize.Parcelize

@Parcelize
class ConsumableEventReward(

    override val type: String,
    val isRepeatable: Boolean,
    override val isConsumable: Boolean,
    val rewards: List<QuestReward>
) : EventReward(type, isConsumable) {

    constructor(
        type: String,
        isRepeatable: Boolean,
        isConsumable: Boolean,
        vararg rewards: QuestReward
    ) : this(type, isRepeatable, isConsumable, rewards.toList())

    /**
     * Amount of the first reward of that type, so later duplicates are ignored; 0 when no reward
     * matches.
     */
    fun getAmount(rewardType: RewardType) = rewards.firstOrNull { it.type == rewardType }?.amount ?: 0
}
