/*
 * Keeps weekly event state in a private SharedPreferences file and builds the quest list for the
 * current round. isEventAvailable compares the time elapsed since questShowTime with the remotely
 * configured duration and a one-week limit. Once a week has passed, it moves to the next event id
 * and resets activeQuestId to 0. quests then picks the first-round list for event id 1 and the
 * later list otherwise, passing activeQuestId as progress along with a 2048 choice fixed while
 * progress was 0. Show times and the super prize id are keyed by event id, so each round reads
 * fresh values after the id advances.
 */
package de.dralelia.brainstorm.event.data

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.dralelia.numbergame.gamesettings.GameModeType

import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.event.EventDataSource
import de.dralelia.brainstorm.event.models.ConsumableEventReward
import de.dralelia.brainstorm.event.models.EventItem
import de.dralelia.brainstorm.event.models.EventReward
import de.dralelia.brainstorm.event.models.Reach2048TileEventQuest
import de.dralelia.brainstorm.event.models.ReachMaxLevelEventQuest
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.quest.models.QuestReward
import de.dralelia.brainstorm.quest.models.RewardType

/**
 * app is used only to open the preferences file.
 */
class WeeklyEventDataSource(private val app: DraleLiaApplication) : EventDataSource {

    override val eventType: EventType
        get() = EventType.WEEKLY

    /**
     * The getter has side effects: when more than ONE_WEEK ms have passed since questShowTime, it
     * advances the event id and sets activeQuestId to 0, even if ConfigRepository then reports the
     * event unavailable.
     */
    override val isEventAvailable: Boolean get() {
        // With no show time stored and no progress in this round, availability depends only on the
        // config switch.
        if (questShowTime == 0L && activeQuestId == 0) return ConfigRepository.isWeeklyEventAvailable()

        // Elapsed milliseconds; this is negative if the stored time lies in the future, in which
        // case neither branch below matches and the result is false.
        val eventDuration = System.currentTimeMillis() - questShowTime
        // Example: eventDuration 259200000 (three days), one day elapsed and the super prize flag
        // unset, so config decides. Past the window or with the flag set, control falls through
        // and the getter returns false until a full week has passed.
        if (eventDuration in 0..this.eventDuration && !isFlagSet(superPrizeId)) return ConfigRepository.isWeeklyEventAvailable()

        // ONE_WEEK is independent of eventDuration, so between the end of the window and seven
        // days the getter returns false.
        val isTimeToClose = eventDuration > ONE_WEEK
        if (isTimeToClose) {
            //After one week start new quests
            prefs.edit {
                // Advancing the id moves questShowTime and superPrizeId to new keys, so the next
                // read of questShowTime returns 0 for the new round.
                putInt(KEY_ACTIVE_EVENT_ID, getActiveEventId().inc())
            }
            // Going through the setter also clears the reward flags of items whose canHasReward is
            // true.
            activeQuestId = 0
        }
        return isTimeToClose && ConfigRepository.isWeeklyEventAvailable()
    }

    /**
     * activeQuestId acts as progress: the builders mark quest n done when n is below it.
     */
    override val quests: List<EventItem> get() {
        return if (getActiveEventId() == 1) {

            // At progress 0 the 2048 choice comes from config and is saved, so later reads in this
            // round build the same list even if config changes.
            if (activeQuestId == 0) {
                val isWeeklyQuestContains2048Game: Boolean = ConfigRepository.isWeeklyQuestContains2048Game()
                PrefsHelper.putBoolean(KEY_QUESTS_WITH_2048, isWeeklyQuestContains2048Game)
                buildFirstEventQuests(activeQuestId, isWeeklyQuestContains2048Game)
            } else {
                // Once progress is above 0 the saved choice is reused; if none was ever saved, the
                // 2048 variant is assumed.
                if (PrefsHelper.checkIfContains(KEY_QUESTS_WITH_2048)) {
                    buildFirstEventQuests(
                        activeQuestId,
                        PrefsHelper.getBoolean(KEY_QUESTS_WITH_2048, false)
                    )
                } else {
                    buildFirstEventQuests(activeQuestId, true)
                }
            }
        } else {
            if (activeQuestId == 0) {
                val isWeeklyQuestContains2048Game: Boolean = ConfigRepository.isWeeklyQuestContains2048Game()
                PrefsHelper.putBoolean(KEY_QUESTS_WITH_2048, isWeeklyQuestContains2048Game)
                buildLaterEventQuests(activeQuestId, isWeeklyQuestContains2048Game)
            } else {
                // Same rule as the first round: use the saved choice, or the 2048 variant when
                // none exists.
                if (PrefsHelper.checkIfContains(KEY_QUESTS_WITH_2048)) {
                    buildLaterEventQuests(
                        activeQuestId,
                        PrefsHelper.getBoolean(KEY_QUESTS_WITH_2048, false)
                    )
                } else {
                    buildLaterEventQuests(activeQuestId, true)
                }
            }
        }
    }

    override var activeQuestId: Int
        get() = prefs.getInt(KEY_ACTIVE_QUEST_ID, 0)
        set(questId) {
            // Only items with canHasReward (SOLDIER, HUNTER, ZEUS) are collected; the others keep
            // their reward flags when progress resets.
            val weeklyQuestRewardItemEnums: MutableList<WeeklyQuestRewardItemEnum> = mutableListOf()
            WeeklyQuestRewardItemEnum.values().forEach {
                if (it.canHasReward) {
                    weeklyQuestRewardItemEnums.add(it)
                }
            }
            prefs.edit {
                putInt(KEY_ACTIVE_QUEST_ID, questId)
                // Writing 0 resets the round: the collected items' reward-received flags go back
                // to false in the same edit as the id.
                if (questId == 0) {
                    weeklyQuestRewardItemEnums.forEach {
                        putBoolean("$KEY_INTERMEDIATE_REWARD_PREFIX${it.id}", false)
                    }
                }
            }
        }

    /**
     * Example: event id 2 gives "weekly_super_prize_2", so a flag set with setFlag(superPrizeId)
     * in one round does not carry over to the next.
     */
    override val superPrizeId: String
        get() = "${WeeklyQuestRewardItemEnum.SUPER_PRIZE.id}_${getActiveEventId()}"
    /**
     * Counts the rounds before the current one: event id 1 gives 0, id 3 gives 2.
     */
    override val superPrizeCount: Int
        get() = getActiveEventId() - 1

    /**
     * Stored per event id; reads 0 when this round's time was never set.
     */
    override var questShowTime: Long
        get() = prefs.getLong("$KEY_QUEST_SHOW_TIME_PREFIX${getActiveEventId()}", 0L)
        set(questShowTime) {
            prefs.edit {
                putLong("$KEY_QUEST_SHOW_TIME_PREFIX${getActiveEventId()}", questShowTime)
            }
        }

    /**
     * resetProgress, isTimeLimited and clearState share one boolean key: false after
     * resetProgress, true after clearState, and false if never written.
     */
    override fun resetProgress() {
        prefs.edit {
            putBoolean("$KEY_CLOSE_BANNER_PREFIX", false)
        }
    }

    /**
     * isEventAvailable compares this with elapsed milliseconds, so the remote value is read as
     * milliseconds; Remote Config's default of 0 leaves a window that only an elapsed time of 0
     * falls inside.
     */
    override val eventDuration: Long
        get() = Firebase.remoteConfig.getLong("weekly_event_duration")

    override val isTimeLimited: Boolean
        get() = prefs.getBoolean("$KEY_CLOSE_BANNER_PREFIX", false)

    /**
     * questId is the key suffix after the prefix, such as an item id like "weekly_soldier";
     * unwritten keys read as false.
     */
    override fun isRewardReceived(questId: String) =
        prefs.getBoolean("$KEY_INTERMEDIATE_REWARD_PREFIX$questId", false)

    override fun setRewardReceived(questId: String) {
        prefs.edit {
            putBoolean("$KEY_INTERMEDIATE_REWARD_PREFIX$questId", true)
        }
    }

    /**
     * setFlag and isFlagSet use the raw key with no prefix, in the same preferences file as every
     * other key here.
     */
    override fun setFlag(key: String) {
        prefs.edit {
            putBoolean(key, true)
        }
    }

    override fun isFlagSet(key: String) = prefs.getBoolean(key, false)

    override fun clearState() {
        prefs.edit {
            putBoolean(KEY_CLOSE_BANNER_PREFIX, true)
        }
    }

    /**
     * Seven quests indexed 0 to 6 with rewards between them. Each quest n gets n <
     * currentProgress, and each reward gets a flag that stays true while currentProgress is below
     * the index of the quest after it. Example: currentProgress 4 marks quests 0 to 3 done and
     * gives VASE, SOLDIER, GRAPES and HUNTER false, while OLIVES onward stay true.
     */
    fun buildFirstEventQuests(currentProgress: Int, isQuestWith2048: Boolean): List<EventItem> {
        // Index 2 is either a 2048 tile quest or a HARD_MATH level quest, depending on the saved
        // choice.
        val tenth = if (isQuestWith2048) {
            Reach2048TileEventQuest(
                2,
                2 < currentProgress,
                GameModeType.EVENT_LITE
            )
        } else {
            ReachMaxLevelEventQuest(2, GameType.HARD_MATH, 2 < currentProgress, 5, 1, 30)
        }
        // The closing super prize reads isFlagSet(superPrizeId), so its state follows the current
        // event id.
        return listOf(
            ReachMaxLevelEventQuest(0, GameType.QUICK_MATH, currentProgress > 0, 5, 3),
            ReachMaxLevelEventQuest(1, GameType.TRUE_FALSE, 1 < currentProgress, 10, 3),
            tenth,

            EventReward(WeeklyQuestRewardItemEnum.VASE.id, 3 > currentProgress),
            EventReward(WeeklyQuestRewardItemEnum.SOLDIER.id, 3 > currentProgress),

            ReachMaxLevelEventQuest(3, GameType.POWER_MEMO, 3 < currentProgress, 5, 4),

            EventReward(WeeklyQuestRewardItemEnum.GRAPES.id, 4 > currentProgress),
            EventReward(WeeklyQuestRewardItemEnum.HUNTER.id, 4 > currentProgress),

            ReachMaxLevelEventQuest(4, GameType.INPUT_MATH, 4 < currentProgress, 10, 3),
            ReachMaxLevelEventQuest(5, GameType.TRUE_FALSE, 5 < currentProgress, 10, 6, 15),

            EventReward(WeeklyQuestRewardItemEnum.OLIVES.id, 6 > currentProgress),
            EventReward(WeeklyQuestRewardItemEnum.ZEUS.id, 6 > currentProgress),

            ReachMaxLevelEventQuest(6, GameType.HARD_MATH, 6 < currentProgress, 5, 5, 30),

            EventReward(WeeklyQuestRewardItemEnum.SHIP.id, 7 > currentProgress),
            ConsumableEventReward(
                superPrizeId,
                isFlagSet(superPrizeId),
                7 > currentProgress,
                QuestReward(RewardType.COINS, 600),
                QuestReward(RewardType.XP, 1000)
            )
        )
    }

    /**
     * Same rules as the first list but with ten quests indexed 0 to 9; SHIP and the super prize
     * keep their flag true until currentProgress reaches 10, against 7 in the first list.
     */
    fun buildLaterEventQuests(currentProgress: Int, isQuestWith2048: Boolean): List<EventItem> {
        // Index 7 is the slot that switches between a 2048 tile quest and a MATH_BALANCE quest.
        val ninth = if (isQuestWith2048) {
            Reach2048TileEventQuest(
                7,
                7 < currentProgress,
                GameModeType.EVENT_LITE
            )
        } else {
            ReachMaxLevelEventQuest(7, GameType.MATH_BALANCE, 7 < currentProgress, 10, 10, 15)
        }
        return listOf(
            ReachMaxLevelEventQuest(0, GameType.QUICK_MATH, currentProgress > 0, 5, 3),
            ReachMaxLevelEventQuest(1, GameType.TRUE_FALSE, 1 < currentProgress, 10, 3),
            ReachMaxLevelEventQuest(2, GameType.MATH_BALANCE, 2 < currentProgress, 10, 6),

            EventReward(WeeklyQuestRewardItemEnum.VASE.id, 3 > currentProgress),
            EventReward(WeeklyQuestRewardItemEnum.SOLDIER.id, 3 > currentProgress),

            ReachMaxLevelEventQuest(3, GameType.POWER_MEMO, 3 < currentProgress, 10, 4),
            ReachMaxLevelEventQuest(4, GameType.HARD_MATH, 4 < currentProgress, 10, 4, 30),

            EventReward(WeeklyQuestRewardItemEnum.GRAPES.id, 5 > currentProgress),
            EventReward(WeeklyQuestRewardItemEnum.HUNTER.id, 5 > currentProgress),
            ReachMaxLevelEventQuest(5, GameType.INPUT_MATH, 5 < currentProgress, 10, 6),
            ReachMaxLevelEventQuest(6, GameType.TRUE_FALSE, 6 < currentProgress, 10, 15, 15),
            ninth,
            ReachMaxLevelEventQuest(8, GameType.POWER_MEMO, 8 < currentProgress, 10, 10, 15),
            EventReward(WeeklyQuestRewardItemEnum.OLIVES.id, 9 > currentProgress),
            EventReward(WeeklyQuestRewardItemEnum.ZEUS.id, 9 > currentProgress),

            ReachMaxLevelEventQuest(9, GameType.HARD_MATH, 9 < currentProgress, 5, 15, 40),

            EventReward(WeeklyQuestRewardItemEnum.SHIP.id, 10 > currentProgress),
            ConsumableEventReward(
                superPrizeId,
                isFlagSet(superPrizeId),
                10 > currentProgress,
                QuestReward(RewardType.COINS, 600),
                QuestReward(RewardType.XP, 1000)
            )
        )
    }

    /**
     * Lazy, so the file opens on first use rather than at construction; every key of this class
     * except the 2048 choice is stored here.
     */
    val prefs: SharedPreferences by lazy { app.getSharedPreferences("weekly_event", Context.MODE_PRIVATE) }

    /**
     * Rounds start at 1 when nothing is stored, which is why id 1 selects the first quest list.
     */
    fun getActiveEventId() = prefs.getInt(KEY_ACTIVE_EVENT_ID, 1)

    companion object {
        // 604,800,000 milliseconds.
        private const val ONE_WEEK = 1000L * 60L * 60L * 24L * 7L

        private const val KEY_ACTIVE_EVENT_ID = "weekly_active_event_id"
        private const val KEY_ACTIVE_QUEST_ID = "weekly_active_quest_id"
        // Written and read through PrefsHelper, not through prefs.
        private const val KEY_QUESTS_WITH_2048 = "de.dralelia.da.weekly_quests_with_2048"

        private const val KEY_QUEST_SHOW_TIME_PREFIX = "weekly_quest_show_time_"
        private const val KEY_INTERMEDIATE_REWARD_PREFIX = "weekly_intermediate_reward_"

        private const val KEY_CLOSE_BANNER_PREFIX = "weekly_banner_closed"
    }


}
