/*
 * Turns a finished game's type, player, complication and id into the GameOverInterface values,
 * taking the score, analytics name and leaderboard index from the player's points and the game
 * type. Both navigation getters return a GotoBaseGamePlayCommand for the same game type and
 * complication, but each first writes the complication's penalty, so reading either one changes
 * shared state.
 */
package de.dralelia.brainstorm.ui.gameover

import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.navigation.GotoBaseGamePlayCommand
import de.dralelia.brainstorm.navigation.MainNavigatorCommand

import java.util.Locale

import kotlinx.parcelize.Parcelize

@Parcelize
class BaseGameOverImpl(
    val gameType: GameType,
    val player: QuickBrainPlayer,
    val complication: Complication,
    override val gameId: Long
) : GameOverInterface {

    override val difficulty
        get() = gameType.calculateScoreBonus(player.points)

    override val monitoringScreen: MonitoringScreen
        get() = MonitoringScreen.GameOverScreen(
            analyticsName,
            player.points.toLong()
        )

    override val score: Long
        get() = player.points.toLong()

    override val gameName2: String
        get() = player.points.toString()

    override val finishCommand: MainNavigatorCommand
        get() {
            // Reading this property sets the penalty back to zero, undoing any value that
            // continueCommand set on the same complication.
            complication.penalty = 0

            return GotoBaseGamePlayCommand(gameType, complication)
        }

    override val continueCommand: MainNavigatorCommand
        get() {
            // The player's points become the penalty, so with 7 points the next game starts with a
            // penalty of 7.
            complication.penalty = player.points.toInt()

            return GotoBaseGamePlayCommand(gameType, complication)
        }


    /**
     * The training complex type can never continue; any other type needs at least 3 points, so 2
     * points are not enough.
     */
    override val canContinue: Boolean
        get() = gameType != GameType.TRAINING_COMPLEX && player.points >= 3

    /**
     * The points must be positive and must also be greater than gameId; the training complex type
     * never counts as completed.
     */
    override val isQuestCompleted: Boolean
        get() = gameType != GameType.TRAINING_COMPLEX && player.points > gameId && player.points > 0

    override val analyticsName: String
        get() = gameType.name.lowercase(Locale.ENGLISH)

    override val level: Int
        get() = gameType.calculatePenalty(player.points)

    override val maxScoreIndex: Int
        get() = gameType.leaderBoardsId

}
