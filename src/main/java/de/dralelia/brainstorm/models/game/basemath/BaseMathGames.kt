/*
 * Turns a game type and its complication settings into game objects whose questions all come from
 * a BaseMathSession built for the matching MathGame. createGame serves the timed QuestionGame side
 * and createGameWithoutTimer the untimed BrainGameWithoutTimer side. Each private adapter holds
 * one session, asks it for a ProducedQuestion on every nextQuestion call and copies that
 * question's fields into the properties its base class reads. The balance adapters instead keep
 * the session's BalanceState and answer their getters from it, with zero or empty-string defaults
 * when it is null.
 */
package de.dralelia.brainstorm.models.game.basemath

import android.content.Context
import android.text.Html
import com.aldatra.base.math.BalanceState
import com.aldatra.base.math.BaseMathSession
import com.aldatra.base.math.MathGame
import com.aldatra.base.math.MathOp
import com.aldatra.base.math.MathPresentation
import com.aldatra.base.math.ProducedQuestion
import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer
import com.aldatra.gameplaywithouttimer.model.TrainingGameWithoutTimer
import com.aldatra.gameplaywithouttimer.model.TrueFalseGameWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.GameTypeWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.base.BrainGameWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.base.balance.BalanceGameWithoutTimer
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.game.BalanceGame
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.TrainingGame
import de.dralelia.brainstorm.models.game.TrueFalseGame
import de.dralelia.brainstorm.models.game.base.BrainGame
import de.dralelia.brainstorm.models.game.v2.QuestionGame
import de.dralelia.brainstorm.util.HtmlUtils
import unnamed.ErrorReporter
import unnamed.HtmlFormatter
import unnamed.StringFormatter

/**
 * Bridges [BaseMathSession] to the timed [QuestionGame] and the untimed [BrainGameWithoutTimer] hierarchies.
 */
internal object BaseMathGames {

    /**
     * Every branch returns a non-null game; TRUE_FALSE and any type not listed both get a
     * LevelTrueFalseGame. batteryLevel only reaches the level operation and balance games.
     */
    fun createGame(
        type: GameType,
        complication: Complication,
        batteryLevel: Int
    ): QuestionGame = when (type) {
        GameType.QUICK_MATH, GameType.INPUT_MATH -> LevelOperationGame(batteryLevel)
        GameType.HARD_MATH -> HardMathGame()
        GameType.TRAINING_COMPLEX,
        GameType.MULTIPLICATION_TABLE -> {
            // The multiplication-table training complication ignores the operation list and uses
            // only maxNumber; every other complication builds an Operations game from its
            // operations, presentation code and number range.
            val mathGame: MathGame = if (complication.type == Complication.ComplicationType.MULTIPLICATION_TABLE_TRAINING) {
                MathGame.QuickMultiplication(complication.maxNumber)
            } else {
                // operationTypes is cast unchecked to an Iterable of ComplicationType, and types
                // other than the four arithmetic ones map to null and are dropped, so [PLUS,
                // DIVISION, MULTIPLICATION_TABLE_TRAINING] yields [PLUS, DIVISION] and a list with
                // none of them yields an empty op list.
                @Suppress("UNCHECKED_CAST")
                val ops = (complication.operationTypes as Iterable<Complication.ComplicationType>).mapNotNull { operationType ->
                    when (operationType) {
                        Complication.ComplicationType.PLUS -> MathOp.PLUS
                        Complication.ComplicationType.MINUS -> MathOp.MINUS
                        Complication.ComplicationType.MULTIPLICATION -> MathOp.MULTIPLICATION
                        Complication.ComplicationType.DIVISION -> MathOp.DIVISION
                        else -> null
                    }
                }
                MathGame.Operations(
                    ops,
                    // presentation type code: 1 = true/false, 3 = input, anything else = test
                    when (complication.presentationType) {
                        1 -> MathPresentation.TRUE_FALSE
                        3 -> MathPresentation.INPUT
                        else -> MathPresentation.TEST
                    },
                    complication.minNumber,
                    complication.maxNumber
                )
            }
            // TrainingBridge receives the same complication and derives the presentation again
            // with the same codes, so both mappings have to stay in step.
            TrainingBridge(
                complication,
                BaseMathSession.create(mathGame)
            )
        }
        GameType.MATH_BALANCE -> OtherBalanceGame(batteryLevel)
        GameType.TRUE_FALSE -> LevelTrueFalseGame()
        else -> LevelTrueFalseGame()
    }

    /**
     * Returns null for any untimed type not listed, after calling ErrorReporter, so callers have
     * to handle a missing game.
     */
    fun createGameWithoutTimer(
        gameType: GameTypeWithoutTimer,
        complication: ComplicationWithoutTimer,
        batteryLevel: Int
    ): BrainGameWithoutTimer? = when (gameType) {
        GameTypeWithoutTimer.INPUT_MATH -> LevelOperationWithoutTimer(batteryLevel)
        GameTypeWithoutTimer.MULTIPLICATION_TABLE -> TrainingWithoutTimer(
            complication,
            BaseMathSession.create(
                when (complication.type) {
                    ComplicationWithoutTimer.ComplicationType.MULTIPLICATION_TABLE_LEARN -> MathGame.Learn(complication.tableNumber)
                    ComplicationWithoutTimer.ComplicationType.MULTIPLICATION_TABLE_ARENA -> MathGame.ArenaOperations(
                        complication.tableNumbers,
                        complication.minNumber,
                        complication.maxNumber
                    )
                    else -> MathGame.Operations(
                        listOf(MathOp.MULTIPLICATION),
                        MathPresentation.TEST,
                        complication.minNumber,
                        complication.maxNumber
                    )
                }
            )
        )
        GameTypeWithoutTimer.TRUE_FALSE -> LevelTrueFalseWithoutTimer()
        GameTypeWithoutTimer.BALANCE -> ArenaBalanceWithoutTimer()
        else -> {
            ErrorReporter.unhandledBranch()
            null
        }
    }

    // ---------------------------------------------------------------------
    // Timed games
    // ---------------------------------------------------------------------

    private class LevelOperationGame(batteryLevel: Int) : BrainGame() {
        /**
         * The session is created once from batteryLevel, so later changes to that value have no
         * effect on this game.
         */
        private val session = BaseMathSession.create(MathGame.LevelOperation(batteryLevel))

        override fun wrongAnswers(): ArrayList<Int> = session.wrongAnswers()

        /**
         * Records the answer id, forwards it to the session and stores the produced expression and
         * answer in the BrainGame fields before returning the text to display.
         */
        override fun nextQuestion(answerId: Int): String {
            lastAnswerId = answerId
            val question = session.nextQuestion(answerId)
            expression = question.expression
            answer = question.answer
            return question.displayText
        }
    }

    private class HardMathGame : QuestionGame() {
        private val session = BaseMathSession.create(MathGame.HardMath)
        /**
         * Starts as an empty placeholder, so questionText, correctAnswer and solutionText give
         * empty text or zero before the first nextQuestion call.
         */
        private var question: ProducedQuestion = ProducedQuestion("", "", 0)

        override fun wrongAnswers(): ArrayList<Int> = session.wrongAnswers()

        override fun nextQuestion(answerId: Int): String {
            lastAnswerId = answerId
            question = session.nextQuestion(answerId)
            return question.displayText
        }

        override fun subtitle(): String = ""

        override fun questionText(): String = question.expression

        override fun correctAnswer(): Int = question.answer

        override fun solutionText(context: Context): CharSequence {
            val fontColor = HtmlUtils.getHtmlColor(context, R.color.color_white_secondary)
            // Each '?' becomes a %s slot, e.g. '3 + ? = 7' turns into '3 + %s = 7', which is then
            // filled with the HtmlFormatter.concat result built from the answer and the secondary
            // white colour.
            val mathExpresion = question.expression.replace("?", "%s")
            val formattedExpression = mathExpresion.format(
                HtmlFormatter.concat("<font color=\"", fontColor, "\">", question.answer, "</font>")
            )
            return Html.fromHtml(formattedExpression)
        }
    }

    private class TrainingBridge(
        complication: Complication,
        private val session: BaseMathSession
    ) : TrainingGame(complication) {

        /**
         * Codes 1 and 3 give true/false and input, anything else test; this choice decides which
         * slot type each question is copied into.
         */
        private val presentation: MathPresentation = when (complication.presentationType) {
            1 -> MathPresentation.TRUE_FALSE
            3 -> MathPresentation.INPUT
            else -> MathPresentation.TEST
        }

        override fun wrongAnswers(): ArrayList<Int> = session.wrongAnswers()

        /**
         * A fresh slot is created on every call and stored in currentGame: TRUE_FALSE questions
         * get a TrueFalseSlot with correctness and shown answer, while input and test questions
         * get an OperationSlot with only expression and answer.
         */
        override fun nextQuestion(answerId: Int): String {
            val question = session.nextQuestion(answerId)
            val userAnswer = question.answer
            val answersText = question.expression
            currentGame = when (presentation) {
                MathPresentation.TRUE_FALSE -> TrueFalseSlot().apply {
                    isCorrect = question.isCorrect
                    shownAnswer = question.shownAnswer
                    expression = answersText
                    answer = userAnswer
                }
                else -> OperationSlot().apply {
                    expression = answersText
                    answer = userAnswer
                }
            }
            return question.displayText
        }

        /**
         * Falls back to the base implementation until the first nextQuestion call has filled
         * currentGame.
         */
        override fun currentGame(): BrainGame = currentGame ?: super.currentGame()
    }

    private class LevelTrueFalseGame : TrueFalseSlot() {
        private val session = BaseMathSession.create(MathGame.LevelTrueFalse)

        override fun wrongAnswers(): ArrayList<Int> = session.wrongAnswers()

        /**
         * Besides expression and answer, copies isCorrect and shownAnswer, the fields a true/false
         * question carries on top of an ordinary one.
         */
        override fun nextQuestion(answerId: Int): String {
            lastAnswerId = answerId
            val question = session.nextQuestion(answerId)
            isCorrect = question.isCorrect
            shownAnswer = question.shownAnswer
            expression = question.expression
            answer = question.answer
            return question.displayText
        }
    }

    private class OtherBalanceGame(batteryLevel: Int) : BalanceGame(batteryLevel) {
        private val session = BaseMathSession.create(MathGame.OtherBalance)

        /**
         * Replaced on every nextQuestion call; null until the first call, so the getters return
         * empty text and zero before then.
         */
        private var balanceState: BalanceState? = null

        override fun nextQuestion(answerId: Int): String {
            balanceState = session.nextQuestion(answerId).balanceState
            return ""
        }

        override fun questionText(): String = balanceState?.questionText ?: ""

        override fun solutionText(context: Context): CharSequence {
            // Builds the comparison from the two values, e.g. left 5 and right 3 give '5 > 3' and
            // equal values give '5 = 5'; a null state gives '0 = 0'. The text is then wrapped in a
            // font tag in the secondary white colour.
            val questionText = balanceState?.let { state ->
                val left = state.leftValue.toString()
                val right = state.rightValue.toString()
                when {
                    state.leftValue > state.rightValue -> StringFormatter.concat(left, " > ", right)
                    state.leftValue < state.rightValue -> StringFormatter.concat(left, " < ", right)
                    else -> StringFormatter.concat(left, " = ", right)
                }
            } ?: "0 = 0"
            val fontColor = HtmlUtils.getHtmlColor(context, R.color.color_white_secondary)
            return Html.fromHtml("<font color=\"$fontColor\">$questionText</font>")
        }

        override fun leftValue(): Int = balanceState?.leftValue ?: 0

        override fun leftText(): String = balanceState?.leftText ?: ""

        override fun rightValue(): Int = balanceState?.rightValue ?: 0

        override fun rightText(): String = balanceState?.rightText ?: ""

        override fun leftCount(): Int = balanceState?.leftCount ?: 0

        override fun rightCount(): Int = balanceState?.rightCount ?: 0
    }

    /**
     * Open so LevelTrueFalseGame can extend it and so TrainingBridge has a concrete TrueFalseGame
     * to instantiate.
     */
    private open class TrueFalseSlot : TrueFalseGame()

    private class OperationSlot : BrainGame() {
        /**
         * Only holds the values TrainingBridge assigns; calling nextQuestion returns the stored
         * expression without asking any session.
         */
        override fun nextQuestion(answerId: Int): String = expression
    }

    // ---------------------------------------------------------------------
    // NO-timer game
    // ---------------------------------------------------------------------

    private class LevelOperationWithoutTimer(batteryLevel: Int) : BrainGameWithoutTimer() {
        private val session = BaseMathSession.create(MathGame.LevelOperation(batteryLevel))

        override fun wrongAnswers(): ArrayList<Int> = session.wrongAnswers()

        /**
         * currentQuestionNumber is ignored; besides expression and answer, the question's
         * difficulty is copied into the untimed base fields.
         */
        override fun nextQuestion(answerId: Int, currentQuestionNumber: Int): String {
            val question = session.nextQuestion(answerId)
            expression = question.expression
            answer = question.answer
            difficulty = question.difficulty
            return question.displayText
        }
    }

    private class LevelTrueFalseWithoutTimer : TrueFalseWithoutTimerSlot() {
        private val session = BaseMathSession.create(MathGame.LevelTrueFalse)

        override fun wrongAnswers(): ArrayList<Int> = session.wrongAnswers()

        /**
         * Copies correctness, expression, answer and difficulty into the base fields;
         * currentQuestionNumber is ignored.
         */
        override fun nextQuestion(answerId: Int, currentQuestionNumber: Int): String {
            val question = session.nextQuestion(answerId)
            isCorrect = question.isCorrect
            expression = question.expression
            answer = question.answer
            difficulty = question.difficulty
            return question.displayText
        }
    }

    private class ArenaBalanceWithoutTimer : BalanceGameWithoutTimer() {
        private val session = BaseMathSession.create(MathGame.ArenaBalance)
        /**
         * Null until the first nextQuestion call, so the getters return empty text and zero counts
         * before then.
         */
        private var currentState: BalanceState? = null

        override fun nextQuestion(answerId: Int, currentQuestionNumber: Int): String {
            // Each call replaces the state and mirrors its values and question text into the base
            // fields; a null balanceState leaves zeros and an empty expression, and the return
            // value is always empty.
            currentState = session.nextQuestion(answerId).balanceState
            leftValue = currentState?.leftValue ?: 0
            rightValue = currentState?.rightValue ?: 0
            expression = currentState?.questionText ?: ""
            return ""
        }

        override fun questionText(): String = currentState?.questionText ?: ""

        override fun leftText(): String = currentState?.leftText ?: ""

        override fun rightText(): String = currentState?.rightText ?: ""

        override fun leftCount(): Int = currentState?.leftCount ?: 0

        override fun rightCount(): Int = currentState?.rightCount ?: 0
    }

    private class TrainingWithoutTimer(
        complication: ComplicationWithoutTimer,
        private val session: BaseMathSession
    ) : TrainingGameWithoutTimer(complication) {

        override fun wrongAnswers(): ArrayList<Int> = session.wrongAnswers()

        override fun nextQuestion(answerId: Int, currentQuestionNumber: Int): String {
            val question = session.nextQuestion(answerId)
            // Every question becomes a new OperationWithoutTimer, so currentGame only ever
            // reflects the latest question.
            currentGame = OperationWithoutTimer().apply {
                expression = question.expression
                answer = question.answer
                difficulty = question.difficulty
            }
            return question.displayText
        }

        override fun currentGame(): BrainGameWithoutTimer = currentGame ?: super.currentGame()

        override fun hasMoreQuestions(): Boolean {
            // Only a Learn-mode session can run out: it reports more questions while
            // remainingQuestions is non-empty, and every other mode always returns true.
            val learnState = session.mode as? BaseMathSession.Mode.Learn
            return learnState?.let { it.remainingQuestions.isNotEmpty() } ?: true
        }
    }

    private open class TrueFalseWithoutTimerSlot : TrueFalseGameWithoutTimer()

    private class OperationWithoutTimer : BrainGameWithoutTimer() {
        /**
         * Holds the values TrainingWithoutTimer assigns; nextQuestion just returns the stored
         * expression.
         */
        override fun nextQuestion(answerId: Int, currentQuestionNumber: Int): String = expression
    }
}
