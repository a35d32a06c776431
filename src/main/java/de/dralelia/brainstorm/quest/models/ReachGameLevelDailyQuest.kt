/*
 * Tracks the highest endless-game level reached in one game type, measured against a level cap.
 * The quest is immutable: onLevelCompleted and withReachedLevel return copies with a new
 * reachedLevel and leave the original untouched. Completion and the progress text both compare
 * reachedLevel with levelCap.
 */
package de.dralelia.brainstorm.quest.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.v2.EndlessGame
import de.dralelia.brainstorm.models.game.v2.Game
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReachGameLevelDailyQuest(
    @SerializedName("gameType")
    override val gameType: GameType,
    @SerializedName("cap")
    val levelCap: Int,
    @SerializedName("level")
    private val reachedLevel: Int,
) : DailyQuest(QuestType.REACH_MAX_GAME_LEVEL),
    OnLevelCompletedAction,
    GameBoundQuest {

    override fun onLevelCompleted(
        gameType: GameType,
        game: Game,
    ): Quest = if (
        gameType == this.gameType && game is EndlessGame && (game.level > reachedLevel)
    ) {
        copy(reachedLevel = game.level)
    } else {
        this
    }

    fun withReachedLevel(reachedLevel: Int) = copy(reachedLevel = reachedLevel)

    override fun getDescription(context: Context): String = context.getString(
        R.string.daily_quest_reach_level_description,
        levelCap.toString(),
        context.getString(gameType.nameResId)
    )

    /**
     * Once completed, the cap is shown instead of the raw level, so reaching 12 against a cap of
     * 10 reads "10/10".
     */
    override fun getProgressText(context: Context): String =
        "${if (isCompleted()) levelCap else reachedLevel}/$levelCap"

    override fun isCompleted(): Boolean = reachedLevel >= levelCap
}
