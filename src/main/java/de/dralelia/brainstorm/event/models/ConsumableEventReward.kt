/*
 * An event reward that can be consumed, holding a claimed flag and quest rewards whose amounts are
 * looked up by type.
 */
package de.dralelia.brainstorm.event.models

import de.dralelia.brainstorm.quest.models.QuestReward
import de.dralelia.brainstorm.quest.models.RewardType
import kotlinx.parcelize.Parcelize

@Parcelize
class ConsumableEventReward(

    override val id: String,
    val isClaimed: Boolean,
    override val isLocked: Boolean,
    val rewards: List<QuestReward>
) : EventReward(id, isLocked) {

    constructor(
        id: String,
        isClaimed: Boolean,
        isLocked: Boolean,
        vararg rewards: QuestReward
    ) : this(id, isClaimed, isLocked, rewards.toList())

    override val isConsumable: Boolean
        get() = true

    /**
     * Only the first reward of the given type counts, and a type that is absent gives 0.
     */
    fun getAmount(rewardType: RewardType) = rewards.firstOrNull { it.type == rewardType }?.amount ?: 0
}
