package de.dralelia.brainstorm.quest.models

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.expgenerator.Operator
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.base.DivisionGame
import de.dralelia.brainstorm.models.game.base.MinusGame
import de.dralelia.brainstorm.models.game.base.MultiplicationGame
import de.dralelia.brainstorm.models.game.base.PlusGame
import de.dralelia.brainstorm.models.game.v2.Game
import de.dralelia.brainstorm.models.game.v2.QuestionGame
import kotlinx.parcelize.Parcelize

/**
 * Daily quest to complete levels with a specific mathematical operator
 *
 * @param operator The mathematical operator to use (e.g., +, -, *, /)
 * @param operatorCap The target number of levels to complete with this operator (SerializedName for JSON serialization)
 * @param userCount The current number of levels completed with this operator (SerializedName for JSON serialization)
 */
@Parcelize
data class OperatorCountDailyQuest(
    @SerializedName("operator")
    private val operator: Operator,
    @SerializedName("cap")
    val operatorCap: Int,
    @SerializedName("count")
    private val userCount: Int,
) : DailyQuest(QuestType.OPERATOR_COUNT), OnLevelCompletedAction, Parcelable {

    override fun onLevelCompleted(gameType: GameType, game: Game): Quest {
        // Levels of TRAINING_COMPLEX never count toward this quest.
        if (gameType != GameType.TRAINING_COMPLEX) {
            // Question based games count when their question contains the operator
            if (game is QuestionGame) {
                val question = game.expression
                // This is a plain substring match on the operator's toString() inside the question
                // text.
                if (question != null && question.contains(operator.toString())) {
                    // Each check returns early, so a level adds at most one even if both checks
                    // match.
                    return copy(userCount = userCount + 1)
                }
            }
            // Exact class equality, so subclasses of the mapped game classes don't match.
            if (operatorGameClasses[operator] == game::class.java) {
                return copy(userCount = userCount + 1)
            }
        }
        // There is no completion guard, so userCount can pass operatorCap. The progress text
        // clamps it for display.
        return this
    }

    fun withUserCount(userCount: Int) = copy(userCount = userCount)

    override fun getDescription(context: Context): String =
        context.getString(R.string.label_solve_levels_with_operator, operatorCap, operator)

    /**
     * Shows cap/cap once completed, hiding any count above the cap.
     */
    override fun getProgressText(context: Context): String =
        if (isCompleted()) {
            "$operatorCap/$operatorCap"
        } else {
            "$userCount/$operatorCap"
        }

    override fun isCompleted(): Boolean =
        userCount >= operatorCap

    /**
     * Companion object for constants of OperatorCountDailyQuest
     */
    companion object {
        /**
         * Mapping of operators to their corresponding game classes
         */
        private val operatorGameClasses: Map<Operator, Class<out Game>> = mapOf(
            Operator.ADDITION to PlusGame::class.java,
            Operator.SUBTRACTION to MinusGame::class.java,
            Operator.MULTIPLICATION to MultiplicationGame::class.java,
            Operator.DIVISION to DivisionGame::class.java
        )
    }

}
