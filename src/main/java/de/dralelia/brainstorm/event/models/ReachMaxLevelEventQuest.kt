/*
 * Event quest asking the player to complete a number of levels in one game type, checking a played
 * game against that target and describing it with the game's localized name.
 */
package de.dralelia.brainstorm.event.models

import android.content.Context
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.v2.Game
import de.dralelia.brainstorm.models.game.v2.PowerMemoGame
import de.dralelia.brainstorm.models.game.v2.QuestionGame
import de.dralelia.brainstorm.quest.models.GameBoundQuest
import de.dralelia.brainstorm.quest.models.QuestType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReachMaxLevelEventQuest(
    override val id: Int,
    override val gameType: GameType,
    override val isFinished: Boolean,
    val levelCount: Int,
    override val startDifficultyLevel: Int,
    override val gameSeconds: Int = 15
) : EventQuest(QuestType.REACH_MAX_GAME_LEVEL, id), GameBoundQuest {

    override fun isProgressedBy(
        gameType: GameType,
        game: Game
    ): Boolean {
        // Levels are counted by game kind, e.g. a QuestionGame at level 7 with
        // startDifficultyLevel 3 counts 4, PowerMemoGame levels count as they are, and other games
        // count 0.
        val levelCompleted = when (game) {
            is PowerMemoGame -> game.level
            is QuestionGame -> game.level - startDifficultyLevel
            else -> 0
        }
        // The game type must match and enough levels must be reached.
        return this.gameType == gameType && levelCount <= levelCompleted
    }

    override fun getDescription(context: Context): String {
        return context.getString(R.string.complete_n_levels_in_game, levelCount.toString(), context.getString(gameType.nameResId))
    }
}
