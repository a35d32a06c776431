/*
 * Describes the game-over screen for a plain memo game outside any quest: score-derived values
 * come from the GameType, and both commands navigate back to play with null quest and event type.
 */
package de.dralelia.brainstorm.ui.memo.finish

import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.navigation.GotoPowerMemoryGamePlayCommand
import de.dralelia.brainstorm.navigation.MainNavigatorCommand
import de.dralelia.brainstorm.ui.gameover.GameOverInterface
import de.dralelia.brainstorm.ui.memo.PowerMemoInitialStateGame
import de.dralelia.brainstorm.ui.memo.generator.PowerMemoComplexity
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
class PowerMemoGameOverImpl(
    private val gameType: GameType,
    override val score: Long,
    private val previousBestScore: Long,
    private val continuePowerMemo: PowerMemoInitialStateGame
) : GameOverInterface {
    override val gameName2: String get() = score.toString()
    override val analyticsName: String get() = gameType.name.lowercase(Locale.ENGLISH)
    override val gameId: Long get() = gameType.bestScore2
    override val maxScoreIndex: Int get() = gameType.leaderBoardsId
    /**
     * level and difficulty narrow score with toInt before calling calculatePenalty and
     * calculateScoreBonus.
     */
    override val level: Int get() = gameType.calculatePenalty(score.toInt())
    override val difficulty: Int get() = gameType.calculateScoreBonus(score.toInt())
    override val monitoringScreen: MonitoringScreen?
        get() = MonitoringScreen.GameOverScreen(analyticsName, score)
    /**
     * Continuing is always offered and resumes from continuePowerMemo; finishing restarts at a
     * fixed complexity from zero.
     */
    override val canContinue: Boolean get() = true
    override val continueCommand: MainNavigatorCommand
        get() = GotoPowerMemoryGamePlayCommand(continuePowerMemo, null, null)
    override val finishCommand: MainNavigatorCommand
        get() = GotoPowerMemoryGamePlayCommand(
            PowerMemoInitialStateGame(
                PowerMemoComplexity(3, 3, 2, 2),
                0,
                0
            ), null, null
        )
    /**
     * True only for a positive new best: score 7 over 5 is true, but score 0 is false even above a
     * negative previous best.
     */
    override val isQuestCompleted: Boolean get() = score > previousBestScore && score > 0
}
