/*
 * Tracks the best Schulte table solve time for one table size against a target time. onGameEnded
 * keeps the smaller of the stored time and a matching game's seed, and withCurrentSolveTime sets
 * the time directly. The quest counts as complete once the stored time is at or below timeToSolve.
 */
package de.dralelia.brainstorm.quest.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.v2.Game
import de.dralelia.brainstorm.models.game.v2.SchulteGame
import de.dralelia.brainstorm.ui.gameshulte.SchulteTableSize
import kotlinx.parcelize.Parcelize

@Parcelize
data class SchulteTableDailyQuest(
    @SerializedName("size")
    val size: SchulteTableSize,
    @SerializedName("time_to_solve")
    private val timeToSolve: Long,
    @SerializedName("current_solve_time")
    private val currentSolveTime: Long,
) : DailyQuest(QuestType.SCHULTE_TABLE),
    OnGameEndedAction {

    override fun onGameEnded(
        gameType: GameType,
        game: Game?,
    ) = if (
        gameType == GameType.TABLE_SCHULTE &&
        game is SchulteGame &&
        size == game.size &&
        currentSolveTime > game.seed
    ) {
        copy(currentSolveTime = game.seed)
    } else {
        this
    }

    fun withCurrentSolveTime(currentSolveTime: Long) = copy(currentSolveTime = currentSolveTime)

    /**
     * Integer division drops the remainder, so a timeToSolve of 45500 is shown as 45.
     */
    override fun getDescription(context: Context): String =
        context.getString(
            R.string.daily_quest_schulte_description,
            size.getName(),
            (timeToSolve / 1000L).toString()
        )

    // Long.MAX_VALUE marks a table that has not been solved yet
    override fun getProgressText(context: Context): String =
        ((if (currentSolveTime == Long.MAX_VALUE) "0" else (currentSolveTime / 1000L).toString()) + "/" + timeToSolve / 1000L)

    /**
     * The comparison is inclusive, so an exact match completes the quest.
     */
    override fun isCompleted(): Boolean = currentSolveTime <= timeToSolve
}
