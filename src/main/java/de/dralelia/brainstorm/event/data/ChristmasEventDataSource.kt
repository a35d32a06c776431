/*
 * Supplies the Christmas event's progress and quest list from shared preferences and remote
 * configuration. Every read of quests rebuilds the list from the stored active quest id: quests
 * below that id are finished, and each reward unlocks once the quests before it are done. Which of
 * two quest layouts is used is decided while the id is 0, and the choice is then kept through
 * PrefsHelper. Flags, received rewards, show time and the active id each live under their own
 * preference key, and setting the id back to 0 also clears part of the received-reward state.
 */
package de.dralelia.brainstorm.event.data

import android.content.Context
import android.content.SharedPreferences
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.event.EventDataSource
import de.dralelia.brainstorm.event.data.ChristmasQuestRewardItemEnum.*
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
 * Progress values are not cached in memory; each read or write goes to the preferences file.
 */
class ChristmasEventDataSource(private val application: DraleLiaApplication) : EventDataSource {

    companion object {
        /**
         * The reward prefix is joined with a reward name or an item id, while setFlag stores its
         * key as given.
         */
        private const val PREF_XMAS_2020_ACTIVE_QUEST = "xmas2020_active_quest_id"
        private const val PREF_XMAS_2020_QUEST_SHOW_TIME = "xmas2020_quest_show_time"
        private const val PREF_REWARD_PREFIX = "christmas_intermediate_reward_"
        /**
         * Written and read through PrefsHelper rather than through prefs below.
         */
        private const val PREF_IS_CHRISTMAS_QUEST_NEW = "de.dralelia.da.new_christmas_quests"
    }

    /**
     * The preferences file is opened on first use, not at construction.
     */
    private val prefsLazy = lazy { application.getSharedPreferences("PREFS", Context.MODE_PRIVATE) }

    private val prefs: SharedPreferences by prefsLazy

    override val eventType = EventType.CHRISTMAS

    override val superPrizeId
        get() = SUPER_PRIZE.id

    /**
     * Builds a fresh list on each access, so a change to activeQuestId shows on the next read.
     */
    override val quests: List<EventItem>
        get() {
            var activeQuest = activeQuestId

            // While the id is 0, the layout follows the current remote flag and is saved on each
            // read. Once the id moves away from 0, the saved choice is used, so later config
            // changes do not swap the quests mid-event.
            val isChristmasQuestNew = if (activeQuest == 0) {
                val newQuests =
                    ConfigRepository.isChristmasNewQuestEnabled()

                PrefsHelper.putBoolean(PREF_IS_CHRISTMAS_QUEST_NEW, newQuests)

                newQuests
            } else {
                PrefsHelper.getBoolean(PREF_IS_CHRISTMAS_QUEST_NEW, false)
            }

            val quests = buildQuests(activeQuest, isChristmasQuestNew)

            return quests
        }

    override val isEventAvailable: Boolean
        get() {
            return ConfigRepository.isChristmasEventAvailable()
        }

    /**
     * Read from remote configuration on each access; EventManager adds it to questShowTime.
     */
    override val eventDuration
        get() = ConfigRepository.getChristmasEventDurationMs()

    override val isTimeLimited = false

    override fun resetProgress() {
    }

    override fun clearState() {
    }

    /**
     * 1 once the flag keyed by the super prize id is set, otherwise 0.
     */
    override val superPrizeCount: Int
        get() = if (isFlagSet(SUPER_PRIZE.id)) 1 else 0

    /**
     * Reads 0 when never stored, which EventManager treats as an active event.
     */
    override var questShowTime: Long
        get() = prefs.getLong(PREF_XMAS_2020_QUEST_SHOW_TIME, 0L)
        set(value) {
            prefs.edit().putLong(PREF_XMAS_2020_QUEST_SHOW_TIME, value).apply()
        }

    /**
     * Defaults to 0, the start of the event.
     */
    override var activeQuestId: Int
        get() = prefs.getInt(PREF_XMAS_2020_ACTIVE_QUEST, 0)
        set(value) {
            prefs.edit().apply {
                putInt(PREF_XMAS_2020_ACTIVE_QUEST, value)
                // Writing 0 also clears the received state of every item with canHasReward (ELVES,
                // SNOWMAN, HOME). Both changes go into the same edit, so one apply commits them
                // together.
                if (value == 0) {
                    ChristmasQuestRewardItemEnum.values()
                        .filter { it.canHasReward }
                        .forEach { putBoolean(PREF_REWARD_PREFIX + it.id, false) }
                }
            }.apply()
        }

    /**
     * Stores the key without the reward prefix, in the same file; the super prize claim is read
     * back through isFlagSet.
     */
    override fun setFlag(key: String) {
        prefs.edit()
            .putBoolean(key, true)
            .apply()
    }

    override fun isFlagSet(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }

    /**
     * Uses the same prefix as the reset in the activeQuestId setter, so a name equal to a
     * canHasReward item id is cleared when the id returns to 0.
     */
    override fun setRewardReceived(name: String) {
        prefs.edit().putBoolean(PREF_REWARD_PREFIX + name, true).apply()
    }

    override fun isRewardReceived(name: String): Boolean {
        return prefs.getBoolean(PREF_REWARD_PREFIX + name, false)

    }

    /**
     * Quest i is finished when activeQuest exceeds i. Each reward stays locked until activeQuest
     * reaches the number of quests listed before it; for example, in the first layout PENGUIN and
     * ELVES unlock at 2, after quests 0 and 1. With activeQuest at Int.MAX_VALUE every quest is
     * finished and every reward unlocked, and at 0 none are. The super prize takes its claimed
     * state from its flag and its coin and XP amounts from remote config, converted with toInt.
     */
    fun buildQuests(activeQuest: Int, isChristmasQuestNew: Boolean) = when (isChristmasQuestNew) {
        // First layout: seven quests with ids 0 to 6, with rewards unlocking at 2, 4, 6 and 7. The
        // other layout has ten quests with ids 0 to 9, including one Reach2048TileEventQuest, with
        // rewards at 3, 6, 9 and 10.
        true -> listOf(
            ReachMaxLevelEventQuest(
                id = 0,
                gameType = GameType.POWER_MEMO,
                isFinished = activeQuest > 0,
                levelCount = 10,
                startDifficultyLevel = 1
            ),
            ReachMaxLevelEventQuest(
                id = 1,
                gameType = GameType.MATH_BALANCE,
                isFinished = activeQuest > 1,
                levelCount = 10,
                startDifficultyLevel = 2
            ),
            EventReward(
                PENGUIN.id,
                isLocked = activeQuest < 2
            ),
            EventReward(
                ELVES.id,
                isLocked = activeQuest < 2
            ),
            ReachMaxLevelEventQuest(
                id = 2,
                gameType = GameType.QUICK_MATH,
                isFinished = activeQuest > 2,
                levelCount = 10,
                startDifficultyLevel = 2
            ),
            ReachMaxLevelEventQuest(
                id = 3,
                gameType = GameType.TRUE_FALSE,
                isFinished = activeQuest > 3,
                levelCount = 15,
                startDifficultyLevel = 8
            ),
            EventReward(
                GINGERBREAD.id,
                isLocked = activeQuest < 4
            ),
            EventReward(
                SNOWMAN.id,
                isLocked = activeQuest < 4
            ),
            ReachMaxLevelEventQuest(
                id = 4,
                gameType = GameType.INPUT_MATH,
                isFinished = activeQuest > 4,
                levelCount = 15,
                startDifficultyLevel = 6
            ),
            ReachMaxLevelEventQuest(
                id = 5,
                gameType = GameType.HARD_MATH,
                isFinished = activeQuest > 5,
                levelCount = 15,
                startDifficultyLevel = 15,
                gameSeconds = 40
            ),
            EventReward(
                DEER.id,
                isLocked = activeQuest < 6
            ),
            EventReward(
                HOME.id,
                isLocked = activeQuest < 6
            ),
            ReachMaxLevelEventQuest(
                id = 6,
                gameType = GameType.POWER_MEMO,
                isFinished = activeQuest > 6,
                levelCount = 15,
                startDifficultyLevel = 10,
                gameSeconds = 15
            ),
            EventReward(
                SANTA.id,
                isLocked = activeQuest < 7
            ),
            ConsumableEventReward(
                id = SUPER_PRIZE.id,
                isClaimed = isFlagSet(SUPER_PRIZE.id),
                isLocked = activeQuest < 7,
                rewards = listOf(
                    QuestReward(RewardType.COINS, ConfigRepository.getChristmasEventMainRewardCoins().toInt()),
                    QuestReward(RewardType.XP, ConfigRepository.getChristmasEventMainRewardExperience().toInt())
                )
            )
        )
        else -> listOf(
            ReachMaxLevelEventQuest(
                id = 0,
                gameType = GameType.QUICK_MATH,
                isFinished = activeQuest > 0,
                levelCount = 10,
                startDifficultyLevel = 2
            ),
            ReachMaxLevelEventQuest(
                id = 1,
                gameType = GameType.TRUE_FALSE,
                isFinished = activeQuest > 1,
                levelCount = 10,
                startDifficultyLevel = 3
            ),
            Reach2048TileEventQuest(
                id = 2,
                isFinished = activeQuest > 2,
                gameModeType = GameModeType.EVENT_MEDIUM
            ),
            EventReward(
                PENGUIN.id,
                isLocked = activeQuest < 3
            ),
            EventReward(
                ELVES.id,
                isLocked = activeQuest < 3
            ),
            ReachMaxLevelEventQuest(
                id = 3,
                gameType = GameType.POWER_MEMO,
                isFinished = activeQuest > 3,
                levelCount = 10,
                startDifficultyLevel = 8
            ),
            ReachMaxLevelEventQuest(
                id = 4,
                gameType = GameType.MATH_BALANCE,
                isFinished = activeQuest > 4,
                levelCount = 20,
                startDifficultyLevel = 10
            ),
            ReachMaxLevelEventQuest(
                id = 5,
                gameType = GameType.HARD_MATH,
                isFinished = activeQuest > 5,
                levelCount = 10,
                startDifficultyLevel = 4,
                gameSeconds = 30
            ),
            EventReward(
                GINGERBREAD.id,
                isLocked = activeQuest < 6
            ),
            EventReward(
                SNOWMAN.id,
                isLocked = activeQuest < 6
            ),
            ReachMaxLevelEventQuest(
                id = 6,
                gameType = GameType.INPUT_MATH,
                isFinished = activeQuest > 6,
                levelCount = 15,
                startDifficultyLevel = 6
            ),
            ReachMaxLevelEventQuest(
                id = 7,
                gameType = GameType.TRUE_FALSE,
                isFinished = activeQuest > 7,
                levelCount = 30,
                startDifficultyLevel = 15,
                gameSeconds = 15
            ),
            ReachMaxLevelEventQuest(
                id = 8,
                gameType = GameType.POWER_MEMO,
                isFinished = activeQuest > 8,
                levelCount = 20,
                startDifficultyLevel = 10,
                gameSeconds = 15
            ),
            EventReward(
                DEER.id,
                isLocked = activeQuest < 9
            ),
            EventReward(
                HOME.id,
                isLocked = activeQuest < 9
            ),
            ReachMaxLevelEventQuest(
                id = 9,
                gameType = GameType.HARD_MATH,
                isFinished = activeQuest > 9,
                levelCount = 15,
                startDifficultyLevel = 15,
                gameSeconds = 40
            ),
            EventReward(
                SANTA.id,
                isLocked = activeQuest < 10
            ),
            ConsumableEventReward(
                id = SUPER_PRIZE.id,
                isClaimed = isFlagSet(SUPER_PRIZE.id),
                isLocked = activeQuest < 10,
                rewards = listOf(
                    QuestReward(RewardType.COINS, ConfigRepository.getChristmasEventMainRewardCoins().toInt()),
                    QuestReward(RewardType.XP, ConfigRepository.getChristmasEventMainRewardExperience().toInt())
                )
            )
        )
    }
}
