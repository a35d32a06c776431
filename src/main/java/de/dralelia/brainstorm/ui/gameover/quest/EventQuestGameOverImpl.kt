/*
 * Holds the game-over state of an event quest round and is made Parcelable by @Parcelize. It reads
 * the quest, event type, score and won state from the shared Complication and player, and it
 * builds the commands for restarting or continuing. Both command getters write into the same
 * Complication before wrapping it in a GotoBaseGamePlayCommand, so reading them changes state
 * shared with this instance. The quest getters require complication.quest to be set and to be an
 * EventQuest.
 */
package de.dralelia.brainstorm.ui.gameover.quest

import android.os.Parcelable
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.event.models.EventQuest
import de.dralelia.brainstorm.event.models.ReachMaxLevelEventQuest
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.navigation.GotoBaseGamePlayCommand
import de.dralelia.brainstorm.navigation.MainNavigatorCommand
import de.dralelia.brainstorm.quest.models.EarnXPDailyQuest
import de.dralelia.brainstorm.quest.models.LevelCountDailyQuest
import de.dralelia.brainstorm.quest.models.Merge2048TilesDailyQuest
import de.dralelia.brainstorm.quest.models.OperatorCountDailyQuest
import de.dralelia.brainstorm.quest.models.Quest
import de.dralelia.brainstorm.quest.models.ReachGameLevelDailyQuest
import de.dralelia.brainstorm.quest.models.SchulteTableDailyQuest
import de.dralelia.brainstorm.quest.models.SpendCoinsDailyQuest
import de.dralelia.brainstorm.ui.gameover.GameOverInterface
import de.dralelia.brainstorm.ui.gameover.GameOverQuestInterface
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
class EventQuestGameOverImpl(
    private val gameType: GameType,
    private val player: QuickBrainPlayer,
    private val complication: Complication,
    override val progress: String,
    val finished: Boolean,
) : GameOverInterface,
    GameOverQuestInterface,
    Parcelable {

    /**
     * Continuing is offered only while the quest is unfinished, and isWon reports the same flag.
     */
    override val canContinue: Boolean
        get() = !finished

    override val difficulty: Int
        get() = 0

    override val monitoringScreen: MonitoringScreen?
        get() = null

    /**
     * Reading this getter is not free of side effects: each read overwrites the penalty and the
     * quest in the shared complication.
     */
    override val finishCommand: MainNavigatorCommand
        get() {
            // Restarting uses the quest's start level as the penalty, while continuing uses the
            // player's current points.
            complication.penalty = (quest as EventQuest).startDifficultyLevel
            // The quest is rebuilt with its progress reset to zero and kept in the complication.
            complication.quest = when (val complicationQuest = complication.quest) {
                is EarnXPDailyQuest -> complicationQuest.withEarned(0)
                is Merge2048TilesDailyQuest -> complicationQuest.withMerged(0)
                is OperatorCountDailyQuest -> complicationQuest.withUserCount(0)
                is ReachGameLevelDailyQuest -> complicationQuest.withReachedLevel(0)
                // Event quests hold no progress of their own, so they are kept as they are.
                is ReachMaxLevelEventQuest -> complicationQuest
                is SchulteTableDailyQuest -> complicationQuest.withCurrentSolveTime(0L)
                is SpendCoinsDailyQuest -> complicationQuest.withSpent(0)
                is LevelCountDailyQuest -> complicationQuest.withSolved(0)
                null -> null
                else -> {
                    // Any quest type that is not listed throws, so a new quest subclass needs its
                    // own reset branch here.
                    throw IllegalArgumentException("Unknown quest ${complicationQuest.javaClass.name}")
                }
            }

            return GotoBaseGamePlayCommand(gameType, complication)
        }

    /**
     * Points gained above the quest's start level; for example, 57 points from a start of 50 give
     * 7, and the result is negative if points are below the start.
     */
    override val score: Long
        get() = (player.points - (complication.quest as EventQuest).startDifficultyLevel).toLong()

    override val gameId: Long
        get() = 0

    /**
     * Throws if the complication has no event type.
     */
    override val eventType: EventType
        get() = complication.eventType!!

    override val analyticsName: String
        get() = gameType.name.lowercase(Locale.ENGLISH)

    /**
     * Gives the same difference as score, as text.
     */
    override val gameName2: String
        get() = (player.points - (complication.quest as EventQuest).startDifficultyLevel).toString()

    override val continueCommand: MainNavigatorCommand
        get() {
            // Unlike finishCommand, this leaves the quest in the complication as it is.
            complication.penalty = player.points
            return GotoBaseGamePlayCommand(gameType, complication)
        }

    override val isWon: Boolean
        get() = finished

    override val level: Int
        get() = 0

    override val isQuestCompleted: Boolean
        get() = false

    override val maxScoreIndex: Int
        get() = 0

    /**
     * Throws if the complication holds no quest, which also applies to score, gameName2 and
     * finishCommand, since they read it.
     */
    override val quest: Quest
        get() = complication.quest!!

}
