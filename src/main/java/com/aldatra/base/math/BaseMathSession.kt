/*
 * Builds quiz questions for a session whose mode is fixed when the session is constructed. The
 * companion's create maps a MathGame to a Mode. nextQuestion then dispatches on that mode, through
 * the shared createQuestion helper, through OperationMath and BalanceMath, or through the
 * HardMathEngine expression generator. Every call stores the answer in lastAnswer, and hard mode
 * also stores it in the engine. wrongAnswers reads that answer back, so it serves the question
 * produced most recently. Learn mode uses up its multiplier list across calls, so the session
 * carries state from one question to the next.
 */
package com.aldatra.base.math

import java.util.Random
import kotlin.random.asKotlinRandom

class BaseMathSession(val mode: Mode) {
    /**
     * Answer of the most recent nextQuestion call. It stays 0 until the first call and is the base
     * for wrongAnswers in every mode except Hard.
     */
    var lastAnswer: Int = 0

    fun nextQuestion(level: Int): ProducedQuestion {
        // Operations draws a new operator from mode.ops on every call. create replaces an empty
        // list with multiplication, so nextInt never receives a size of zero.
        val question = when (mode) {
            is Mode.Operations -> createQuestion(
                op = mode.ops[Random().nextInt(mode.ops.size)],
                level = level,
                operandMin = mode.operandMin,
                operandMax = mode.operandMax,
                presentation = mode.presentation
            )

            is Mode.FixedOperation -> createQuestion(
                op = mode.op,
                level = level,
                operandMin = -1,
                operandMax = -1,
                presentation = MathPresentation.TEST
            )

            is Mode.LevelTrueFalse -> createQuestion(
                op = OperationMath.opFor(level),
                level = level,
                operandMin = -1,
                operandMax = -1,
                presentation = MathPresentation.TRUE_FALSE
            )

            is Mode.Learn -> {
                // Learn draws multipliers without replacement from the list the mode holds, so a
                // session built with 1..10 asks ten different products of the table.
                val multipliers = mode.multipliers
                val table = mode.table
                // Once every multiplier is used, each further call falls back to table × 1 and
                // does not set learnHasNext.
                if (multipliers.isEmpty()) {
                    val q = OperationQuestion(
                        questionText = OperationMath.formatText(table, 1, "%s", "×"),
                        answer = table,
                        firstOperand = table,
                        secondOperand = 1,
                        op = MathOp.MULTIPLICATION,
                    )
                    ProducedQuestion(
                        optionsText = q.questionText,
                        questionText = q.questionText,
                        answer = q.answer,
                        firstOperand = q.firstOperand,
                        secondOperand = q.secondOperand,
                        op = q.op,
                    )
                } else {
                    // Removing the drawn value changes the mode's list in place. For example, with
                    // [3, 7] left and 7 drawn, the question is table × 7, the list becomes [3] and
                    // learnHasNext is true.
                    val second = multipliers.random()
                    multipliers.remove(second)
                    val q = OperationQuestion(
                        questionText = OperationMath.formatText(table, second, "%s", "×"),
                        answer = table * second,
                        firstOperand = table,
                        secondOperand = second,
                        op = MathOp.MULTIPLICATION,
                    )
                    ProducedQuestion(
                        optionsText = q.questionText,
                        questionText = q.questionText,
                        answer = q.answer,
                        firstOperand = q.firstOperand,
                        secondOperand = q.secondOperand,
                        op = q.op,
                        learnHasNext = multipliers.isNotEmpty(),
                    )
                }
            }

            is Mode.Hard -> {
                // Hard mode shares the engine's Random with the shuffle below and writes its
                // answer into engine.lastAnswer, which wrongAnswers reads for this mode.
                val engine = mode.engine
                val generator = engine.generator
                val ladder = HardMathEngine.ladder

                // Walks the ladder and adds up step sizes until the running total reaches the
                // level. For example, level 5 passes totals 2 and 4, stops at 7 and takes the
                // third step: depth 3, results 14 to 18.
                var levelNumber = level
                var attrs: GenerationAttributes? = null
                var levelsTotal = 0
                for (ladderItem in ladder) {
                    levelsTotal += ladderItem.size
                    if (levelNumber <= levelsTotal) {
                        attrs = ladderItem.attributes
                        break
                    }
                }
                // Levels above the ladder's final total of 387 get random settings: depth 3 to 5,
                // a minimum of 300 to 499, a maximum of twice the minimum, and an even split
                // across the four operators.
                val resolvedAttrs = attrs ?: run {
                    val depth = Random().nextInt(3) + 3
                    val minValue = Random().nextInt(200) + 300
                    GenerationAttributes(depth, minValue, minValue * 2, 25, 25, 25, 25)
                }
                val result = generator.randomInRange(resolvedAttrs.minValue, resolvedAttrs.maxValue)
                val expression = generator.generate(resolvedAttrs.depth, resolvedAttrs, result)
                // Wrapping the tree as expression = result makes the result itself one of the
                // leaves that can be hidden.
                val outerExpression = MathExpression(expression, MathValue(result), MathSign.EQUALITY)
                val arenaValues = arrayListOf<MathValue>()
                // All leaves are shuffled and the first is hidden; this can be the result. format
                // prints that leaf instance as ?, and its number becomes the answer.
                outerExpression.collectValues(arenaValues)
                val value = arenaValues.shuffled(engine.random.asKotlinRandom()).first()
                engine.lastAnswer = value.number

                ProducedQuestion(
                    optionsText = outerExpression.format(value),
                    questionText = outerExpression.format(value),
                    answer = engine.lastAnswer
                )
            }

            is Mode.QuickMultiplication -> {
                // Calls generate with level 0, and with 1 and the multiplier in the operand-bound
                // positions that createQuestion uses.
                val q = OperationMath.generate(MathOp.MULTIPLICATION, 0, 1, mode.multiplier)
                ProducedQuestion(
                    optionsText = q.questionText,
                    questionText = q.questionText,
                    answer = q.answer,
                    firstOperand = q.firstOperand,
                    secondOperand = q.secondOperand,
                    op = q.op
                )
            }

            is Mode.ArenaBalance -> {
                createQuestion(OperationMath.opFor(level), level, -1, -1, MathPresentation.BALANCE)
            }

            is Mode.OtherBalance -> {
                // Works one level above the requested one. For example, level 4 gives balanceLevel
                // 5, so the bounds are 5 to 7 for multiplication ((5 * 1.5).toInt() = 7) and 10 to
                // 15 for the other operators.
                val balanceLevel = level + 1
                val balanceOp = OperationMath.opFor(balanceLevel)
                val balanceOperandMin = if (balanceOp == MathOp.MULTIPLICATION) balanceLevel else balanceLevel * 2
                val balanceOperandMax = if (balanceOp == MathOp.MULTIPLICATION) {
                    (balanceLevel * 1.5).toInt()
                } else {
                    balanceLevel * 3
                }
                // The left side is generated at balanceLevel and the right side at the requested
                // level, with the same operation and bounds for both.
                val balanceLeft = OperationMath.generate(balanceOp, balanceLevel, balanceOperandMin, balanceOperandMax)
                var balanceLeftAnswer = balanceLeft.firstOperand
                val balanceRight = OperationMath.generate(balanceOp, level, balanceOperandMin, balanceOperandMax)
                var balanceRightAnswer = balanceRight.firstOperand
                // Early levels compare plain numbers instead of whole operations
                val simpleMath = level <= 3
                val leftText: String
                val rightText: String
                // In the simple case each side's value is its firstOperand. Otherwise the text and
                // value become the full operation and its computed answer.
                if (simpleMath) {
                    leftText = balanceLeftAnswer.toString()
                    rightText = balanceRightAnswer.toString()
                } else {
                    leftText = OperationMath.questionText(balanceLeft)
                    balanceLeftAnswer = OperationMath.answer(balanceLeft)
                    rightText = OperationMath.questionText(balanceRight)
                    balanceRightAnswer = OperationMath.answer(balanceRight)
                }
                val balanceState = BalanceMath.createBalanceState(leftText, rightText, balanceLeftAnswer, balanceRightAnswer, simpleMath.not())
                // The balance state carries both sides, so questionText is empty and answer is 0.
                // As a result lastAnswer is 0 after a question in this mode.
                ProducedQuestion(
                    optionsText = balanceState.questionText,
                    questionText = "",
                    answer = 0,
                    balanceState = balanceState
                )
            }
        }

        lastAnswer = question.answer
        return question
    }

    /**
     * For Hard, engine.lastAnswer equals lastAnswer after nextQuestion, so both branches start
     * from the same number.
     */
    fun wrongAnswers(): ArrayList<Int> = when (mode) {
        is Mode.Hard -> WrongAnswerMath.answersFor(mode.engine.lastAnswer)
        else -> WrongAnswerMath.answersFor(lastAnswer)
    }

    /**
     * Learn holds a mutable list that nextQuestion uses up, Hard holds an engine whose Random and
     * lastAnswer persist between questions, and the two object modes carry no data.
     */
    sealed interface Mode {
        class Operations(
            val ops: List<MathOp>,
            val presentation: MathPresentation,
            val operandMin: Int,
            val operandMax: Int,
        ) : Mode

        class FixedOperation(
            val op: MathOp,
        ) : Mode

        class LevelTrueFalse() : Mode

        class Learn(
            val table: Int,
            val multipliers: ArrayList<Int>,
        ) : Mode

        class Hard(
            val engine: HardMathEngine,
        ) : Mode

        class QuickMultiplication(
            val multiplier: Int,
        ) : Mode

        object ArenaBalance : Mode

        object OtherBalance : Mode
    }

    companion object {
        /**
         * Every call builds fresh state, including a new HardMathEngine and a new 1..10 multiplier
         * list.
         */
        fun create(mode: MathGame): BaseMathSession = when (mode) {
            is MathGame.LevelOperation -> {
                // The operation is fixed once here from the game level. LevelTrueFalse and
                // ArenaBalance instead choose it from the level passed to each nextQuestion call.
                val op = OperationMath.opFor(mode.level)
                val mode = Mode.FixedOperation(op)
                BaseMathSession(mode)
            }

            MathGame.LevelTrueFalse -> {
                val mode = Mode.LevelTrueFalse()
                BaseMathSession(mode)
            }

            MathGame.HardMath -> {
                val mode = Mode.Hard(HardMathEngine())
                BaseMathSession(mode)
            }

            MathGame.OtherBalance -> {
                val mode = Mode.OtherBalance
                BaseMathSession(mode)
            }

            MathGame.ArenaBalance -> {
                val mode = Mode.ArenaBalance
                BaseMathSession(mode)
            }

            is MathGame.ArenaOperations -> {
                val level = mode.level
                // Operators unlock with the arena level. For example, level 5 gives plus, minus
                // and multiplication, and level 8 or higher adds division.
                val ops = arrayListOf(MathOp.PLUS, MathOp.MINUS)
                if (level >= 3) ops.add(MathOp.MULTIPLICATION)
                if (level >= 8) ops.add(MathOp.DIVISION)

                val mode = Mode.Operations(
                    ops = ops.ifEmpty { listOf(MathOp.MULTIPLICATION) },
                    presentation = MathPresentation.TEST,
                    operandMin = mode.operandMin,
                    operandMax = mode.operandMax,
                )
                BaseMathSession(mode)
            }

            is MathGame.Operations -> {
                val mode = Mode.Operations(
                    ops = mode.ops.ifEmpty { listOf(MathOp.MULTIPLICATION) },
                    presentation = mode.presentation,
                    operandMin = mode.operandMin,
                    operandMax = mode.operandMax,
                )
                BaseMathSession(mode)
            }

            is MathGame.Learn -> {
                val table = mode.table
                // A fresh list for each session, because Learn mode removes entries from it as
                // questions are asked.
                val multipliers = ArrayList((1..10).toList())
                val mode = Mode.Learn(
                    table = table,
                    multipliers = multipliers,
                )
                BaseMathSession(mode)
            }

            is MathGame.QuickMultiplication -> {
                val mode = Mode.QuickMultiplication(mode.multiplier)
                BaseMathSession(mode)
            }
        }

        private fun createQuestion(
            op: MathOp,
            level: Int,
            operandMin: Int,
            operandMax: Int,
            presentation: MathPresentation,
        ): ProducedQuestion {
            // Both sides use identical arguments. The answer and operands stored on the question
            // come from the left operation, while the balance state holds the answers of both
            // sides.
            if (presentation == MathPresentation.BALANCE) {
                val leftOperation = OperationMath.generate(op, level, operandMin, operandMax)
                val rightOperation = OperationMath.generate(op, level, operandMin, operandMax)
                val left = OperationMath.questionText(leftOperation)
                val leftAnswer = OperationMath.answer(leftOperation)
                val right = OperationMath.questionText(rightOperation)
                val rightAnswer = OperationMath.answer(rightOperation)
                val balanceState = BalanceMath.createBalanceState(left, right, leftAnswer, rightAnswer, false)
                return ProducedQuestion(
                    optionsText = balanceState.questionText,
                    questionText = "",
                    answer = leftOperation.answer,
                    firstOperand = leftOperation.firstOperand,
                    secondOperand = leftOperation.secondOperand,
                    op = op,
                    balanceState = balanceState,
                )
            }

            val generated = OperationMath.generate(op, level, operandMin, operandMax)
            val answer = generated.answer
            val questionText = generated.questionText
            if (presentation == MathPresentation.TRUE_FALSE) {
                // A coin flip chooses between the real answer, which sets trueFalse, and a nearby
                // wrong value, which is stored in trueFalseAnswer. In both cases answer holds the
                // correct result.
                return if (Random().nextInt(2) == 1) {
                    // Retries until nearbyAnswer returns a value different from the answer, so a
                    // false statement never shows the correct result.
                    var nearby: Int
                    do {
                        nearby = WrongAnswerMath.nearbyAnswer(answer, true)
                    } while (nearby == answer)
                    ProducedQuestion(
                        optionsText = questionText,
                        questionText = OperationMath.answerText(nearby, questionText),
                        answer = generated.answer,
                        trueFalseAnswer = nearby.toString(),
                        firstOperand = generated.firstOperand,
                        secondOperand = generated.secondOperand,
                        op = generated.op,
                    )
                } else {
                    ProducedQuestion(
                        optionsText = questionText,
                        questionText = OperationMath.answerText(answer, questionText),
                        answer = generated.answer,
                        trueFalse = true,
                        firstOperand = generated.firstOperand,
                        secondOperand = generated.secondOperand,
                        op = generated.op,
                    )
                }
            }

            return ProducedQuestion(
                optionsText = questionText,
                questionText = questionText,
                answer = answer,
                firstOperand = generated.firstOperand,
                secondOperand = generated.secondOperand,
                op = generated.op,
            )
        }
    }
}
