/*
 * Event quest tied to the 2048 game that names a target tile taken from its game mode, and since
 * isProgressedBy returns false for every game, its completion comes only from its isFinished flag.
 */
package de.dralelia.brainstorm.event.models

import android.content.Context
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.v2.Game
import de.dralelia.brainstorm.quest.models.GameBoundQuest
import de.dralelia.brainstorm.quest.models.QuestType
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reach2048TileEventQuest(
    override val id: Int,
    override val isFinished: Boolean,
    val gameModeType: GameModeType
) : EventQuest(QuestType.MERGE_MAX_TILE, id), GameBoundQuest {

    override val gameType = GameType.TABLE_2048

    override fun isProgressedBy(
        gameType: GameType,
        game: Game
    ): Boolean = false

    override fun getDescription(context: Context): String {
        // The target number comes from gameModeType.maxValue, and the game label is a fixed
        // string.
        return context.getString(
            R.string.reach_n_score_in_game,
            gameModeType.maxValue.toString(),
            "2048 4x4"
        )
    }
}
