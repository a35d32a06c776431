/*
 * Describes the game-over screen for a memo game played inside an event quest, carrying the score,
 * win flag, progress text and event type, and building navigation commands that replay with the
 * same quest and event type. Level, id, difficulty and score index are fixed at zero and no
 * monitoring screen is reported.
 */
package de.dralelia.brainstorm.ui.memo.finish

import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.event.models.EventQuest
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.navigation.GotoPowerMemoryGamePlayCommand
import de.dralelia.brainstorm.navigation.MainNavigatorCommand
import de.dralelia.brainstorm.ui.gameover.GameOverInterface
import de.dralelia.brainstorm.ui.gameover.GameOverQuestInterface
import de.dralelia.brainstorm.ui.memo.PowerMemoInitialStateGame
import de.dralelia.brainstorm.ui.memo.generator.PowerMemoComplexity
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
class PowerMemoEventQuestGameOverImpl(
    private val gameType: GameType,
    override val score: Long,
    private val continuePowerMemo: PowerMemoInitialStateGame,
    override val quest: EventQuest,
    override val isWon: Boolean,
    override val progress: String,
    override val eventType: EventType
) : GameOverInterface, GameOverQuestInterface {
    override val gameName2: String get() = score.toString()
    override val analyticsName: String get() = gameType.name.lowercase(Locale.ENGLISH)
    override val level: Int get() = 0
    override val gameId: Long get() = 0L
    override val difficulty: Int get() = 0
    override val maxScoreIndex: Int get() = 0
    override val monitoringScreen: MonitoringScreen? get() = null
    /**
     * Only a lost run can continue, resuming from the stored continuePowerMemo state.
     */
    override val canContinue: Boolean get() = !isWon
    override val continueCommand: MainNavigatorCommand
        get() = GotoPowerMemoryGamePlayCommand(continuePowerMemo, quest, eventType)
    /**
     * Starting over uses a fixed complexity and the quest's startDifficultyLevel.
     */
    override val finishCommand: MainNavigatorCommand
        get() = GotoPowerMemoryGamePlayCommand(
            PowerMemoInitialStateGame(
                PowerMemoComplexity(4, 4, 5, 2),
                quest.startDifficultyLevel,
                0
            ), quest, eventType
        )
    override val isQuestCompleted: Boolean get() = false
}
