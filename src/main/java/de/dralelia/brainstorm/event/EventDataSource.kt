/*
 * Declares the storage contract that event logic relies on: the event kind, its quest and reward
 * list, timing values, and persisted progress such as the active quest id, show time, flags and
 * received rewards.
 */
package de.dralelia.brainstorm.event

import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.event.models.EventItem

interface EventDataSource {

    val eventType: EventType

    val superPrizeId: String

    val quests: List<EventItem>

    val isEventAvailable: Boolean

    val superPrizeCount: Int

    val eventDuration: Long

    val isTimeLimited: Boolean

    var activeQuestId: Int

    var questShowTime: Long

    fun setRewardReceived(name: String)

    fun isFlagSet(key: String): Boolean

    fun isRewardReceived(name: String): Boolean

    fun clearState()

    fun setFlag(key: String)

    fun resetProgress()

}
