/*
 * Drives event progress over an EventDataSource. It finds the finished quest, moves the stored
 * active quest id to the next uncompleted quest, and reports completion to analytics. All state is
 * read from and written to the data source, so a source that rebuilds its list from activeQuestId
 * shows the change on the next read. The other methods report which quest is active, whether every
 * quest is done, and whether the event window is open.
 */
package de.dralelia.brainstorm.event

import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Action
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.event.models.EventQuest
import timber.log.Timber

class EventManager(val dataSource: EventDataSource) {

    companion object {

        /**
         * Stored as activeQuestId when no uncompleted quest follows the finished one, so no quest
         * matches it in getActiveQuest.
         */
        private const val NO_QUEST_ID = Int.MAX_VALUE

    }

    /**
     * Returns null when no quest in the list has the given id. Example: finishing the quest at
     * list index 4 whose next uncompleted successor has id 3 stores 3 as activeQuestId and reports
     * quest_index "5".
     */
    fun finishQuest(quest: EventQuest): EventQuest? {
        val oldQuests = dataSource.quests

        val finishedQuestIndex = oldQuests.indexOfFirst {
            it is EventQuest && it.id == quest.id
        }

        if (finishedQuestIndex == -1) {
            Timber.tag("EventManager").e("Trying to finish quest which isn't exist")
            return null
        }


        // Only items after the finished one are searched, so an earlier uncompleted quest is never
        // picked.
        val nextQuestId = (oldQuests.subList(finishedQuestIndex + 1, oldQuests.size)
            .firstOrNull { it is EventQuest && !it.isCompleted() } as EventQuest?)?.id ?: NO_QUEST_ID

        dataSource.activeQuestId = nextQuestId

        // Reads quests again after the id change; last throws if the list holds no EventQuest.
        // When the final quest is completed, the whole event counts as completed for analytics,
        // and weekly events get their own action name.
        dataSource.quests.last { it is EventQuest }.let {
            if ((it as EventQuest).isCompleted()) {
                AnalyticsManager.analytics?.track(
                    MonitoringAction.EventQuestCompleted(
                        action = when (dataSource.eventType) {
                            EventType.WEEKLY -> Action.WEEKLY_QUEST_COMPLETED
                            else -> Action.CHRISTMAS_QUEST_COMPLETED
                        }
                    ).serialize()
                )
            }
        }

        if (finishedQuestIndex != NO_QUEST_ID) {
            // quest_index is 1-based, so list index 0 is sent as "1".
            AnalyticsManager.analytics?.track(
                MonitoringAction.EventQuestPassed(
                    when (dataSource.eventType) {
                        EventType.WEEKLY -> Action.WEEKLY_QUEST_PASSED
                        else -> Action.CHRISTMAS_QUEST_PASSED
                    },
                    mapOf("quest_index" to finishedQuestIndex.plus(1).toString())
                ).serialize()
            )
        }

        // Reads the list again so that the caller gets the quest as rebuilt after the id change;
        // this assumes the same index still points to it.
        return dataSource.quests[finishedQuestIndex] as EventQuest
    }

    /**
     * Null when activeQuestId is NO_QUEST_ID or matches no quest.
     */
    fun getActiveQuest() = dataSource.let { ds ->
        val activeQuestId = ds.activeQuestId
        ds.quests.find { it is EventQuest && it.id == activeQuestId } as EventQuest?
    }

    /**
     * Items that are not EventQuest are ignored, and an empty list counts as all completed.
     */
    fun isAllQuestsCompleted() = dataSource.quests.all {
        it !is EventQuest || it.isCompleted()
    }

    /**
     * A show time of 0 means never shown and counts as active. A positive show time stays active
     * until it plus eventDuration is reached: shown at 1000 with a duration of 500, the event is
     * active at 1499 and over at 1500. A negative show time is inactive.
     */
    fun isEventActive(): Boolean {
        if (!dataSource.isEventAvailable) {
            return false
        }

        return if (dataSource.questShowTime > 0) {
            dataSource.questShowTime + dataSource.eventDuration > System.currentTimeMillis()
        } else {
            dataSource.questShowTime == 0L
        }
    }

}
