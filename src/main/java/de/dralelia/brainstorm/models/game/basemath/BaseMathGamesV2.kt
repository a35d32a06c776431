/*
 * Builds the math games for timed and untimed play, each backed by a BaseMathSession. The two
 * public factories turn a game type and its settings into a MathGame description, then wrap it in
 * a session inside an adapter that subclasses one of the app's game base classes. Each question
 * call asks the session for a ProducedQuestion by index and copies its fields onto inherited
 * properties or a fresh slot object. The getters then read the state left by the latest question
 * call, so a question must be produced before the expression, answer or balance values are read.
 * Answer options also come from the session.
 */
package de.dralelia.brainstorm.models.game.basemath

import android.content.Context
import android.text.Html
import com.aldatra.base.math.v2.BalanceState
import com.aldatra.base.math.v2.BaseMathSession
import com.aldatra.base.math.v2.MathGame
import com.aldatra.base.math.v2.MathOp
import com.aldatra.base.math.v2.MathPresentation
import com.aldatra.base.math.v2.ProducedQuestion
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

/**
 * Factories for math games (with and without timer) backed by [BaseMathSession].
 */
object BaseMathGamesV2 {

    // ---------------------------------------------------------------------------
    // Training / Complex — subclass TrainingGame, delegate question+answer to BaseMathSession
    // ---------------------------------------------------------------------------

    private class TrainingBridge(
        complication: Complication,
        private val session: BaseMathSession,
    ) : TrainingGame(complication) {

        /**
         * Presentation codes map 1 to TRUE_FALSE and 3 to INPUT; every other value, including 0
         * and 2, falls back to TEST. The same mapping is repeated in createQuestionGame when the
         * MathGame.Operations is built, so both must change together.
         */
        private val presentation = when (complication.presentationType) {
            1 -> MathPresentation.TRUE_FALSE
            3 -> MathPresentation.INPUT
            else -> MathPresentation.TEST
        }

        /**
         * Every call replaces slotGame with a new slot built from the produced question.
         * True/false presentation gets a TrueFalseSlot carrying isTrue and statement, and every
         * other presentation gets an OperationSlot with only the expression and answer.
         */
        override fun nextQuestion(index: Int): String {
            val q = session.produceQuestion(index)
            val answer = q.answer
            val expr = q.expression
            slotGame = when (presentation) {
                MathPresentation.TRUE_FALSE -> TrueFalseSlot().also {
                    it.isTrue = q.isTrue; it.statement = q.statement; it.expression = expr; it.answer = answer
                }
                else -> OperationSlot().also { it.expression = expr; it.answer = answer }
            }
            return q.questionText
        }

        /**
         * slotGame is null until the first nextQuestion call, so until then the inherited game is
         * returned.
         */
        override fun getGame(): BrainGame = slotGame ?: super.getGame()

        override fun answerOptions(): ArrayList<Int> = session.buildAnswerOptions()
    }

    /**
     * Ignores the index and echoes the expression that TrainingBridge assigned, so it only has
     * content after the bridge fills it.
     */
    private class OperationSlot : BrainGame() {
        override fun nextQuestion(index: Int): String = expression
    }

    // ---------------------------------------------------------------------------
    // HARD_MATH — direct QuestionGame subclass
    // ---------------------------------------------------------------------------

    private class HardMathGame : QuestionGame() {
        private val session = BaseMathSession(MathGame.HardMath)
        /**
         * Placeholder with empty texts and answer 0, so the getters return empty values rather
         * than failing before the first nextQuestion.
         */
        private var question: ProducedQuestion = ProducedQuestion("", "", 0)

        override fun nextQuestion(index: Int): String {
            this.index = index
            question = session.produceQuestion(index)
            return question.questionText
        }

        override fun getExpression(): String? = question.expression

        override fun getHint(): String = ""

        override fun getAnswer(): Int = question.answer

        override fun answerOptions(): ArrayList<Int> = session.buildAnswerOptions()

        /**
         * Each "?" in the expression becomes a %s filled with the coloured answer. For example, "7
         * + ? = 12" with answer 5 renders as "7 + <font …>5</font> = 12". Only one format argument
         * is passed, so an expression with two "?" makes String.format throw, and one with none
         * shows no answer.
         */
        override fun formatExpression(context: Context): CharSequence = Html.fromHtml(
            String.format(
                question.expression.replace("?", "%s"),
                "<font color=\"${HtmlUtils.getHtmlColor(context, R.color.default_blue)}\">${question.answer}</font>",
            )
        )
    }

    // ---------------------------------------------------------------------------
    // QUICK_MATH / INPUT_MATH / HARD_MATH / TRAINING_COMPLEX / MULTIPLICATION_TABLE / MATH_BALANCE / TRUE_FALSE
    // ---------------------------------------------------------------------------

    @JvmStatic
    fun createQuestionGame(
        type: GameType,
        complication: Complication,
        dispLevel: Int,
    ): QuestionGame {
        // Types without their own branch fall back to LevelTrueFalseGame.
        return when (type) {
            // Both types share one level-driven game. Only dispLevel is used, and the complication
            // is ignored.
            GameType.QUICK_MATH, GameType.INPUT_MATH -> LevelOperationGame(dispLevel)
            GameType.TRUE_FALSE -> LevelTrueFalseGame()
            GameType.HARD_MATH -> HardMathGame()
            GameType.MATH_BALANCE -> OtherBalanceGame(dispLevel)
            GameType.TRAINING_COMPLEX, GameType.MULTIPLICATION_TABLE -> {
                // The MULTIPLICATION_TABLE_TRAINING complication type uses quick multiplication up
                // to maxNumber. Any other complication builds an operations game from its listed
                // types and its number range.
                val baseGame = if (complication.type == Complication.ComplicationType.MULTIPLICATION_TABLE_TRAINING) {
                    MathGame.QuickMultiplication(complication.maxNumber)
                } else {
                    // mapNotNull keeps only the four arithmetic types, so [PLUS,
                    // MULTIPLICATION_TABLE_TRAINING, DIVISION] becomes [PLUS, DIVISION]. An empty
                    // result is passed on unchanged.
                    val ops = complication.types.mapNotNull { t ->
                        when (t) {
                            Complication.ComplicationType.PLUS -> MathOp.PLUS
                            Complication.ComplicationType.MINUS -> MathOp.MINUS
                            Complication.ComplicationType.MULTIPLICATION -> MathOp.MULTIPLICATION
                            Complication.ComplicationType.DIVISION -> MathOp.DIVISION
                            else -> null
                        }
                    }
                    MathGame.Operations(
                        ops,
                        when (complication.presentationType) {
                            1 -> MathPresentation.TRUE_FALSE
                            3 -> MathPresentation.INPUT
                            else -> MathPresentation.TEST
                        },
                        complication.minNumber,
                        complication.maxNumber,
                    )
                }
                // One session per game serves both the questions and the answer options of the
                // bridge.
                val session = BaseMathSession(baseGame)
                TrainingBridge(complication, session)
            }

            else -> LevelTrueFalseGame()
        }
    }

    /** QUICK_MATH / INPUT_MATH — delegates to MathGame.LevelOperation */
    private class LevelOperationGame(dispLevel: Int) : BrainGame() {
        /**
         * The level is fixed when the game is built; the index passed later only selects the
         * question within that level.
         */
        private val session = BaseMathSession(MathGame.LevelOperation(dispLevel))

        override fun nextQuestion(index: Int): String {
            this.index = index
            val q = session.produceQuestion(index)
            // Written to the inherited fields so that the base class getters report the current
            // question.
            expression = q.expression
            answer = q.answer
            return q.questionText
        }

        override fun answerOptions(): ArrayList<Int> = session.buildAnswerOptions()
    }

    /**
     * Open base shared by the true/false slots of TrainingBridge and by LevelTrueFalseGame.
     */
    private open class TrueFalseSlot : TrueFalseGame()

    /** TRUE_FALSE — delegates to MathGame.LevelTrueFalse */
    private class LevelTrueFalseGame : TrueFalseSlot() {
        /**
         * LevelTrueFalse takes no level, so this game does not vary with dispLevel.
         */
        private val session = BaseMathSession(MathGame.LevelTrueFalse)

        override fun nextQuestion(index: Int): String {
            this.index = index
            val q = session.produceQuestion(index)
            isTrue = q.isTrue
            statement = q.statement
            expression = q.expression
            answer = q.answer
            return q.questionText
        }

        override fun answerOptions(): ArrayList<Int> = session.buildAnswerOptions()
    }

    /** MATH_BALANCE — delegates to MathGame.OtherBalance */
    private class OtherBalanceGame(dispLevel: Int) : BalanceGame(dispLevel) {
        private val session = BaseMathSession(MathGame.OtherBalance)
        /**
         * Replaced on every nextQuestion call with the balance of the question at that index. It
         * is null until the first call, and it may be null afterwards.
         */
        private var balanceState: BalanceState? = null

        override fun nextQuestion(index: Int): String {
            balanceState = session.produceQuestion(index).balanceState
            return ""
        }

        override fun formatExpression(context: Context): CharSequence {
            val balanceState = balanceState
            // The symbol comes from comparing the two answers: firstAnswer 12 and secondAnswer 9
            // give "12 > 9". A null state renders "0 = 0".
            val s = if (balanceState != null) {
                val l = balanceState.firstAnswer.toString()
                val r = balanceState.secondAnswer.toString()
                when {
                    balanceState.firstAnswer > balanceState.secondAnswer -> "$l > $r"
                    balanceState.firstAnswer < balanceState.secondAnswer -> "$l < $r"
                    else -> "$l = $r"
                }
            } else "0 = 0"
            return Html.fromHtml(
                "<font color=\"${HtmlUtils.getHtmlColor(context, R.color.default_blue)}\">$s</font>"
            )
        }

        /**
         * Every getter falls back to 0 or an empty string when there is no balance state.
         */
        override fun getFirstAnswer(): Int = balanceState?.firstAnswer ?: 0
        override fun getSecondAnswer(): Int = balanceState?.secondAnswer ?: 0
        override fun getTypeAnswer(): Int = balanceState?.typeAnswer ?: 0
        override fun getExpression(): String = balanceState?.questionText ?: ""
        override fun getFirstQuestion(): String = balanceState?.firstQuestion ?: ""
        override fun getSecondQuestion(): String = balanceState?.secondQuestion ?: ""
        override fun getTypeQuestion(): Int = balanceState?.typeQuestion ?: 0
    }

    // ---------------------------------------------------------------------------
    // Without-timer variants (training + simple games without timer)
    // ---------------------------------------------------------------------------

    private class OperationWithoutTimer : BrainGameWithoutTimer() {
        /**
         * Ignores both arguments and returns the expression that TrainingWithoutTimer assigned.
         */
        override fun produceQuestion(index: Int, dispLevel: Int): String = expression
    }

    /**
     * The when has no else branch and is used as a value, so each GameTypeWithoutTimer value needs
     * its own branch here.
     */
    @JvmStatic
    fun createGameWithoutTimer(
        type: GameTypeWithoutTimer,
        complication: ComplicationWithoutTimer,
        dispLevel: Int,
    ): BrainGameWithoutTimer {
        return when (type) {
            GameTypeWithoutTimer.INPUT_MATH -> LevelOperationWithoutTimer(dispLevel)
            GameTypeWithoutTimer.MULTIPLICATION_TABLE -> {
                // LEARN practises a single learnNumber, and ARENA starts from startLevel within
                // the min–max range. Every other complication type becomes a multiplication-only
                // test over that range.
                val baseGame = when (complication.type) {
                    ComplicationWithoutTimer.ComplicationType.MULTIPLICATION_TABLE_LEARN ->
                        MathGame.Learn(complication.learnNumber)
                    ComplicationWithoutTimer.ComplicationType.MULTIPLICATION_TABLE_ARENA ->
                        MathGame.ArenaOperations(
                            complication.startLevel,
                            complication.minNumber,
                            complication.maxNumber,
                        )
                    else -> MathGame.Operations(
                        listOf(MathOp.MULTIPLICATION),
                        MathPresentation.TEST,
                        complication.minNumber,
                        complication.maxNumber,
                    )
                }
                val session = BaseMathSession(baseGame)
                TrainingWithoutTimer(complication, session)
            }

            GameTypeWithoutTimer.TRUE_FALSE -> LevelTrueFalseWithoutTimer()
            GameTypeWithoutTimer.BALANCE -> ArenaBalanceWithoutTimer()
        }
    }

    /** MULTIPLICATION_TABLE without timer — delegates to BaseMathSession */
    private class TrainingWithoutTimer(
        complication: ComplicationWithoutTimer,
        private val session: BaseMathSession,
    ) : TrainingGameWithoutTimer(complication) {

        /**
         * Each call swaps in a new OperationWithoutTimer carrying this question's expression,
         * answer and question type. The session advances by index only; dispLevel is not used.
         */
        override fun produceQuestion(index: Int, dispLevel: Int): String {
            val q = session.produceQuestion(index)
            currentGame = OperationWithoutTimer().also {
                it.expression = q.expression
                it.answer = q.answer
                it.questionType = q.questionType
            }
            return q.questionText
        }

        override fun answerOptions(): ArrayList<Int> = session.buildAnswerOptions()

        /**
         * Before the first produceQuestion call, currentGame is null and the inherited game is
         * used.
         */
        override fun getBrainGame(): BrainGameWithoutTimer = currentGame ?: super.getBrainGame()

        /**
         * Returns false only in Learn mode with an empty multiplier list. Other modes, or null
         * multipliers, count as true.
         */
        override fun hasMultipliers(): Boolean =
            (session.mode as? BaseMathSession.Mode.Learn)?.multipliers?.isNotEmpty() ?: true
    }

    /** TRUE_FALSE without timer */
    private class LevelTrueFalseWithoutTimer : TrueFalseWithoutTimerSlot() {
        private val session = BaseMathSession(MathGame.LevelTrueFalse)

        /**
         * Copies the true/false result and operation fields onto the inherited properties;
         * dispLevel is ignored.
         */
        override fun produceQuestion(index: Int, dispLevel: Int): String {
            val q = session.produceQuestion(index)
            isTrue = q.isTrue
            expression = q.expression
            answer = q.answer
            questionType = q.questionType
            return q.questionText
        }

        override fun answerOptions(): ArrayList<Int> = session.buildAnswerOptions()
    }

    private open class TrueFalseWithoutTimerSlot : TrueFalseGameWithoutTimer()

    /** BALANCE without timer — delegates to MathGame.ArenaBalance */
    private class ArenaBalanceWithoutTimer : BalanceGameWithoutTimer() {
        private val session = BaseMathSession(MathGame.ArenaBalance)
        /**
         * Stays null until the first produceQuestion call, and until then the overridden getters
         * return 0 or "".
         */
        private var balanceState: BalanceState? = null

        override fun produceQuestion(index: Int, dispLevel: Int): String {
            // The answers and text are also copied into inherited fields. The method returns an
            // empty string, so the displayed text comes from getQuestionText.
            balanceState = session.produceQuestion(index).balanceState
            firstAnswer   = balanceState?.firstAnswer  ?: 0
            secondAnswer  = balanceState?.secondAnswer ?: 0
            expression    = balanceState?.questionText ?: ""
            return ""
        }

        override fun getFirstQuestion(): String  = balanceState?.firstQuestion  ?: ""
        override fun getSecondQuestion(): String = balanceState?.secondQuestion ?: ""
        override fun getTypeAnswer(): Int        = balanceState?.typeAnswer     ?: 0
        override fun getTypeQuestion(): Int      = balanceState?.typeQuestion   ?: 0
        override fun getQuestionText(): String   = balanceState?.questionText   ?: ""
    }

    /** INPUT_MATH without timer */
    private class LevelOperationWithoutTimer(dispLevel: Int) : BrainGameWithoutTimer() {
        /**
         * The level is fixed at construction; the dispLevel argument of produceQuestion goes
         * unused.
         */
        private val session = BaseMathSession(MathGame.LevelOperation(dispLevel))

        override fun produceQuestion(index: Int, dispLevel: Int): String {
            val q = session.produceQuestion(index)
            expression = q.expression
            answer = q.answer
            questionType = q.questionType
            return q.questionText
        }

        override fun answerOptions(): ArrayList<Int> = session.buildAnswerOptions()
    }
}
