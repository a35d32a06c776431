package de.dralelia.brainstorm.quest.models

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.v2.Game
import kotlinx.parcelize.Parcelize

/**
 * Daily quest to complete a certain number of levels in a specific game
 *
 * @param gameType Type of the game to complete levels in
 * @param solved Number of levels already completed (SerializedName for JSON serialization)
 * @param total Target number of levels to complete (SerializedName for JSON serialization)
 */
@Parcelize
data class LevelCountDailyQuest(
    @SerializedName("gameType")
    override val gameType: GameType,
    @SerializedName("solved")
    private val solved: Int,
    @SerializedName("total")
    val total: Int,
) : DailyQuest(QuestType.LEVEL_COUNT), OnLevelCompletedAction, GameBoundQuest, Parcelable {

    override fun onLevelCompleted(gameType: GameType, game: Game): Quest {
        // Finished quests and other games are left unchanged, so solved stops growing once it
        // reaches total.
        return if (isCompleted() || (this.gameType != gameType)) {
            this
        } else {
            copy(solved = solved + 1)
        }
    }

    fun withSolved(solved: Int) = copy(solved = solved)

    override fun getDescription(context: Context): String =
        context.getString(
            R.string.label_solve_enough_levels_in_game,
            total.toString(),
            context.getString(gameType.nameResId)
        )

    /**
     * Shows total/total when completed, so the text never reads above the target even if stored
     * data has solved > total.
     */
    override fun getProgressText(context: Context): String =
        if (isCompleted()) {
            "$total/$total"
        } else {
            "$solved/$total"
        }

    override fun isCompleted(): Boolean = solved >= total
}
