/*
 * Turns a chosen MathGame into a session mode, then produces one question at a time for it, plus
 * the multiple-choice options for the latest question. createSession picks the Mode. Each
 * produceQuestion call builds a question through OperationMath, BalanceMath or the hard-math
 * engine and updates preferRandomWrong, lastAnswer and, in some modes, currentQuestion.
 * buildAnswerOptions reads that state, so it must follow the produceQuestion call it belongs to.
 * Learn mode also consumes its multiplier list, so a session carries mutable per-game state.
 */
package com.aldatra.base.math.v2

import java.util.Random
import kotlin.random.asKotlinRandom

/**
 * One instance per game: mode is fixed at construction, while the var fields below change with
 * every question.
 */
class BaseMathSession(
    val mode: Mode,
) {
    /**
     * Each variant carries just what produceQuestion needs for that game, and the when over mode
     * there handles every variant.
     */
    sealed interface Mode {
        class Operations(
            val operations: List<MathOp>,
            val presentation: MathPresentation,
            val minOperand: Int,
            val maxOperand: Int,
        ) : Mode {
            /**
             * True only for a pure multiplication game whose range includes 1 and tops out below
             * 21; e.g. 1..10 gives true, while 2..10 or 1..25 give false. It switches on
             * table-style generation and random nearby wrong answers.
             */
            val multiplicationTable: Boolean

            init {
                multiplicationTable =
                    operations.size == 1 && operations.first() == MathOp.MULTIPLICATION && minOperand <= 1 && 1 <= maxOperand && maxOperand < 21
            }
        }

        class FixedOperation(val operation: MathOp) : Mode

        /**
         * multipliers is mutable: each Learn question removes one entry from this list.
         */
        class Learn(
            val number: Int,
            val multipliers: ArrayList<Int>,
        ) : Mode

        object ArenaBalance : Mode

        class LevelTrueFalse() : Mode

        class Hard(val engine: HardMathEngine) : Mode

        class QuickMultiplication(val number: Int) : Mode

        object OtherBalance : Mode
    }

    companion object {
        /**
         * LevelOperation fixes its operation once from game.level, while the true/false and
         * arena-balance modes pick an operation from the level at question time.
         */
        fun createSession(game: MathGame): BaseMathSession {
            return when (game) {
                is MathGame.LevelOperation -> {
                    val op = OperationMath.operationForLevel(game.level)
                    BaseMathSession(Mode.FixedOperation(op))
                }

                MathGame.LevelTrueFalse -> {
                    BaseMathSession(Mode.LevelTrueFalse())
                }

                MathGame.HardMath -> {
                    val engine = HardMathEngine()
                    BaseMathSession(Mode.Hard(engine))
                }

                MathGame.OtherBalance -> {
                    BaseMathSession(Mode.OtherBalance)
                }

                MathGame.ArenaBalance -> {
                    BaseMathSession(Mode.ArenaBalance)
                }

                is MathGame.ArenaOperations -> {
                    val startLevel = game.startLevel
                    // Arena operations widen with the start level: below 3 only plus and minus,
                    // multiplication from 3, and division from 8 as well; e.g. startLevel 5 gives
                    // plus, minus and multiplication.
                    val ops: List<MathOp> = buildList {
                        add(MathOp.PLUS)
                        add(MathOp.MINUS)
                        if (startLevel >= 3) {
                            add(MathOp.MULTIPLICATION)
                        }
                        if (startLevel >= 8) {
                            add(MathOp.DIVISION)
                        }
                    }
                    val operations = if (ops.isEmpty()) listOf(MathOp.MULTIPLICATION) else ops

                    BaseMathSession(
                        Mode.Operations(
                            operations = operations,
                            presentation = MathPresentation.TEST,
                            minOperand = game.minNumber,
                            maxOperand = game.maxNumber,
                        )
                    )
                }

                is MathGame.Operations -> {
                    // An empty choice falls back to multiplication, so the random pick in
                    // produceQuestion always has an entry; Random.nextInt(0) would throw.
                    val operations = game.operations.ifEmpty { listOf(MathOp.MULTIPLICATION) }
                    BaseMathSession(
                        Mode.Operations(
                            operations = operations,
                            presentation = game.presentation,
                            minOperand = game.minNumber,
                            maxOperand = game.maxNumber,
                        )
                    )
                }

                is MathGame.Learn -> {
                    // A Learn session drills staticNumber against the multipliers 1 to 10, drawn
                    // in random order.
                    BaseMathSession(
                        Mode.Learn(
                            number = game.staticNumber,
                            multipliers = (1..10).toCollection(ArrayList())
                        )
                    )
                }

                is MathGame.QuickMultiplication -> {
                    // Only maxNumber is kept; produceQuestion uses it as the upper operand bound.
                    BaseMathSession(Mode.QuickMultiplication(game.maxNumber))
                }
            }
        }
    }

    /**
     * Latest generated OperationQuestion, which buildAnswerOptions uses to derive plausible wrong
     * answers; it is null until a mode that sets it has produced a question.
     */
    var currentQuestion: OperationQuestion? = null
    /**
     * Correct result of the latest produced question; buildAnswerOptions builds options around it
     * when no question-specific candidates are used.
     */
    var lastAnswer = 0

    /**
     * When true, wrong answers are random values near the result rather than values derived from
     * the question.
     */
    var preferRandomWrong = false

    fun produceQuestion(level: Int): ProducedQuestion {
        // Set before the question is built, because the true/false branch of createQuestion reads
        // it.
        preferRandomWrong = when (mode) {
            is Mode.Learn -> true
            is Mode.QuickMultiplication -> true
            is Mode.Operations -> mode.multiplicationTable
            else -> false
        }
        val question: ProducedQuestion = when (mode) {
            is Mode.LevelTrueFalse -> {
                // The operation comes from the level, and -1 is passed for both bounds, as in the
                // other level-driven modes.
                val op = OperationMath.operationForLevel(level)
                createQuestion(
                    op,
                    level,
                    minNumber = -1,
                    maxNumber = -1,
                    presentation = MathPresentation.TRUE_FALSE,
                    multiplicationTable = false,
                )
            }

            is Mode.FixedOperation -> {
                val op = mode.operation
                createQuestion(
                    op,
                    level,
                    minNumber = -1,
                    maxNumber = -1,
                    presentation = MathPresentation.TEST,
                    multiplicationTable = false
                )
            }

            is Mode.Operations -> {
                // Each question picks one of the configured operations uniformly at random.
                createQuestion(
                    level = level,
                    operation = mode.operations.let { it[Random().nextInt(it.size)] },
                    minNumber = mode.minOperand,
                    maxNumber = mode.maxOperand,
                    presentation = mode.presentation,
                    multiplicationTable = mode.multiplicationTable,
                )
            }

            is Mode.Learn -> {
                val number = mode.number
                val multipliers = mode.multipliers
                // Once all ten multipliers have been drawn, further calls keep producing number ×
                // 1.
                if (multipliers.isEmpty()) {
                    val leftRightDelta = OperationMath.formatExpression(number, 1, "%s", "×")
                    OperationQuestion(
                        leftRight = leftRightDelta,
                        result = number,
                        value = number,
                        unit = 1,
                        op = MathOp.MULTIPLICATION,
                    )
                    val res = number
                    ProducedQuestion(
                        leftRight = leftRightDelta,
                        delta = leftRightDelta,
                        res = res,
                        uri = null,
                        value = number,
                        unit = 1,
                        op = MathOp.MULTIPLICATION,
                        state = null,
                        isValuePositive = false,
                    )
                } else {
                    // Drawing and then removing a multiplier makes each of 1..10 appear once;
                    // after the tenth question the list is empty and hasMoreQuestions is false.
                    val rand = multipliers.random()
                    multipliers.remove(rand)
                    val res = number * rand
                    val leftRightDelta = OperationMath.formatExpression(number, rand, "%s", "×")
                    currentQuestion = OperationQuestion(
                        leftRight = leftRightDelta,
                        result = res,
                        value = number,
                        unit = rand,
                        op = MathOp.MULTIPLICATION,
                    )
                    ProducedQuestion(
                        leftRight = leftRightDelta,
                        delta = leftRightDelta,
                        res = res,
                        uri = null,
                        value = number,
                        unit = rand,
                        op = MathOp.MULTIPLICATION,
                        state = null,
                        isValuePositive = false,
                        hasMoreQuestions = multipliers.isNotEmpty(),
                    )
                }
            }

            is Mode.QuickMultiplication -> {
                val number = mode.number
                val op = MathOp.MULTIPLICATION
                // Table-style multiplication with operands up to the chosen number.
                // currentQuestion is not set here, and preferRandomWrong is true for this mode, so
                // buildAnswerOptions works from lastAnswer.
                val question = OperationMath.generateQuestion(
                    op = op,
                    level = 0,
                    minNumber = 1,
                    maxNumber = number,
                    multiplicationTable = true,
                )
                ProducedQuestion(
                    leftRight = question.leftRight,
                    delta = question.leftRight,
                    res = question.result,
                    uri = null,
                    value = question.value,
                    unit = question.unit,
                    op = question.op,
                    state = null,
                    isValuePositive = false,
                )
            }

            is Mode.ArenaBalance -> {
                val op = OperationMath.operationForLevel(level)
                createQuestion(
                    operation = op,
                    level = level,
                    minNumber = -1,
                    maxNumber = -1,
                    presentation = MathPresentation.BALANCE,
                    multiplicationTable = false,
                )
            }

            is Mode.Hard -> {
                val engine = mode.engine
                val generator = engine.expressionGenerator
                var levelLeft = level
                // Walks the difficulty ladder, subtracting each step's levelCount; the first step
                // that brings the remainder below 1 supplies the attributes. E.g. with counts 5
                // and 5, level 7 leaves 2 after the first step and -3 after the second, so the
                // second step applies.
                val attr = run {
                    for (item in HardMathEngine.ladder) {
                        levelLeft -= item.levelCount
                        if (levelLeft < 1) {
                            return@run item.attributes
                        }
                    }
                    // Past the end of the ladder: depth 3 to 5, minimum 300 to 499, maximum twice
                    // the minimum, and an equal 25 weight for each operator.
                    val depth = Random().nextInt(3) + 3
                    val minVal = Random().nextInt(200) + 300
                    GenerationAttributes(depth, minVal, minVal shl 1, 25, 25, 25, 25)
                }
                // The tree is generated to evaluate to target and is then closed with an equality
                // against that same target.
                val target = generator.nextInRange(attr.minValue, attr.maxValue)
                val v1 = generator.generate(attr.depth, attr, target)
                val expr = MathExpression(v1, MathValue(target), MathSign.EQUALITY)
                val values = ArrayList<MathValue>()
                expr.collectValues(values)
                // One value of the equation is picked with the engine's own Random. Its value
                // becomes both the expected result and engine.level, which buildAnswerOptions
                // reads for Hard mode.
                val nextGoal = values.shuffled(engine.random.asKotlinRandom()).first()
                engine.level = nextGoal.value
                val text = expr.describe(nextGoal)
                ProducedQuestion(
                    leftRight = text,
                    delta = text,
                    res = engine.level,
                )
            }

            is Mode.OtherBalance -> {
                // The level plus one drives the operation and the ranges: multiplication uses
                // nextLevel to 1.5 × nextLevel, other operations use 2× to 3×. E.g. level 4 gives
                // 5..7 or 10..15.
                val delta = level
                val nextLevel = delta + 1
                val op = OperationMath.operationForLevel(nextLevel)
                val minValue: Int
                val maxValue: Int
                if (op == MathOp.MULTIPLICATION) {
                    minValue = nextLevel
                    maxValue = (nextLevel * 1.5).toInt()
                } else {
                    minValue = nextLevel shl 1
                    maxValue = nextLevel * 3
                }
                val mainQuestion = OperationMath.generateQuestion(
                    op = op,
                    level = nextLevel,
                    minNumber = minValue,
                    maxNumber = maxValue,
                    multiplicationTable = false
                )

                val leftAnswer: Int
                val rightAnswer: Int
                val left: String
                val right: String
                // Up to level 3 the sides compare two bare numbers; from level 4 they compare the
                // results of two expressions.
                val shouldIncludeResolvedEquation = delta > 3

                if (!shouldIncludeResolvedEquation) {
                    // Each side here is just the value field of a generated question, shown as a
                    // plain number.
                    val secondQuestion = OperationMath.generateQuestion(
                        op = op,
                        level = delta,
                        minNumber = minValue,
                        maxNumber = maxValue,
                        multiplicationTable = false
                    )
                    leftAnswer = mainQuestion.value
                    rightAnswer = secondQuestion.value
                    left = leftAnswer.toString()
                    right = rightAnswer.toString()
                } else {
                    val minimumAnswerValue = OperationMath.answerOf(mainQuestion)
                    // The first expression's answer is passed as minAnswerSum for the second
                    // expression.
                    val secondQuestion = OperationMath.generateQuestionWithMinAnswer(
                        op = op,
                        level = delta,
                        minNumber = minValue,
                        maxNumber = maxValue,
                        minAnswerSum = minimumAnswerValue,
                    )
                    left = OperationMath.textOf(mainQuestion)
                    leftAnswer = OperationMath.answerOf(mainQuestion)

                    right = OperationMath.textOf(secondQuestion)
                    rightAnswer = OperationMath.answerOf(secondQuestion)
                }


                val state = BalanceMath.createBalanceState(
                    left,
                    right,
                    leftAnswer,
                    rightAnswer,
                    shouldIncludeResolvedEquation = shouldIncludeResolvedEquation
                )

                // A balance question carries its answer in state, so res is 0 and lastAnswer
                // becomes 0.
                ProducedQuestion(
                    leftRight = state.questionText,
                    delta = "",
                    res = 0,
                    state = state
                )
            }
        }
        // Recorded for every mode, so buildAnswerOptions has a fallback when it does not use
        // currentQuestion.
        lastAnswer = question.res
        return question
    }

    /**
     * Serves the true/false, fixed-operation, operations and arena-balance modes. presentation
     * selects the balance, true/false or plain test form, and both branches replace
     * currentQuestion.
     */
    fun createQuestion(
        operation: MathOp,
        level: Int,
        minNumber: Int,
        maxNumber: Int,
        presentation: MathPresentation,
        multiplicationTable: Boolean,
    ): ProducedQuestion {
        when (presentation) {
            MathPresentation.BALANCE -> {
                val firstQuestion = OperationMath.generateQuestion(
                    op = operation,
                    level = level,
                    minNumber = minNumber,
                    maxNumber = maxNumber,
                    multiplicationTable = multiplicationTable
                )
                // In table mode both sides are independent table questions; otherwise the second
                // side is generated with the first side's answer as minAnswerSum.
                val secondQuestion = if (multiplicationTable) {
                    OperationMath.generateQuestion(
                        op = operation,
                        level = level,
                        minNumber = minNumber,
                        maxNumber = maxNumber,
                        multiplicationTable = true
                    )
                } else {
                    OperationMath.generateQuestionWithMinAnswer(
                        op = operation,
                        level = level,
                        minNumber = minNumber,
                        maxNumber = maxNumber,
                        minAnswerSum = OperationMath.answerOf(firstQuestion)
                    )
                }
                // With shouldIncludeResolvedEquation false, questionText is the left expression
                // text followed by the right answer.
                val state = BalanceMath.createBalanceState(
                    left = OperationMath.textOf(firstQuestion),
                    right = OperationMath.textOf(secondQuestion),
                    leftAnswer = OperationMath.answerOf(firstQuestion),
                    rightAnswer = OperationMath.answerOf(secondQuestion),
                    shouldIncludeResolvedEquation = false
                )
                // The left side becomes the current question, so res and the answer options follow
                // the left expression.
                currentQuestion = firstQuestion
                return ProducedQuestion(
                    leftRight = state.questionText,
                    delta = "",
                    res = firstQuestion.result,
                    state = state,
                    value = firstQuestion.value,
                    unit = firstQuestion.unit,
                    op = operation
                )
            }

            else -> {
                // in both cases presentation is usual equation
                val question = OperationMath.generateQuestion(
                    op = operation,
                    level = level,
                    minNumber = minNumber,
                    maxNumber = maxNumber,
                    multiplicationTable = multiplicationTable
                )
                val res = question.result
                val text = question.leftRight
                currentQuestion = question

                if (presentation == MathPresentation.TRUE_FALSE) {
                    // Half of the true/false questions show a wrong answer.
                    val isRandomFalse = Random().nextInt(2) == 1
                    return if (isRandomFalse) {
                        // Random nearby values are retried until one differs from the result.
                        val wrongAnswers = if (preferRandomWrong) {
                            var wrong: Int
                            do {
                                wrong = WrongAnswerMath.randomNearbyAnswer(res, true)
                            } while (wrong == res)
                            wrong
                        } else {
                            // A random candidate is taken from the question-specific wrong
                            // answers, skipping negatives and the correct result; if none are
                            // left, the nearby-value loop is used instead.
                            val wrongAnswersSequence = WrongAnswerMath.getWrongAnswers(question)
                            val wrongAnswers =
                                wrongAnswersSequence.filter { it.toInt() != res && it.toInt() >= 0 }
                                    .toList()
                            if (wrongAnswers.isNotEmpty()) {
                                wrongAnswers[Random().nextInt(wrongAnswers.size)].toInt()
                            } else {
                                var wrong: Int
                                do {
                                    wrong = WrongAnswerMath.randomNearbyAnswer(res, true)
                                } while (wrong == res)
                                wrong
                            }
                        }
                        // uri carries the shown wrong value as text, and isValuePositive false
                        // marks the statement as false.
                        val delta = OperationMath.textWithAnswer(wrongAnswers, text)
                        ProducedQuestion(
                            leftRight = text,
                            delta = delta,
                            res = question.result,
                            uri = wrongAnswers.toString(),
                            isValuePositive = false,
                            value = question.value,
                            unit = question.unit,
                            op = question.op,
                        )
                    } else {
                        // True statement: the correct result is inserted into the text and
                        // isValuePositive is true.
                        val delta = OperationMath.textWithAnswer(res, text)
                        ProducedQuestion(
                            leftRight = text,
                            delta = delta,
                            res = res,
                            uri = null,
                            isValuePositive = true,
                            value = question.value,
                            unit = question.unit,
                            op = question.op,
                        )
                    }
                } else {
                    // Plain test form: delta repeats the expression text.
                    return ProducedQuestion(
                        leftRight = text,
                        delta = text,
                        res = res,
                        uri = null,
                        isValuePositive = false,
                        value = question.value,
                        unit = question.unit,
                        op = question.op,
                    )
                }
            }

        }
    }

    /**
     * Returns wrong options only. On the local path the list ends with four distinct values, none
     * equal to the result.
     */
    fun buildAnswerOptions(): ArrayList<Int> {
        val hardMathMode = mode as? Mode.Hard
        if (hardMathMode != null) {
            // Hard mode builds its options around engine.level, which was set in produceQuestion.
            return WrongAnswerMath.generateWrongAnswers(hardMathMode.engine.level)
        }

        val question = currentQuestion
        // Modes with preferRandomWrong, or a session where currentQuestion is still null, generate
        // options around lastAnswer.
        return if (preferRandomWrong || question == null) {
            WrongAnswerMath.generateWrongAnswers(lastAnswer)
        } else {
            val res = question.result
            val wrongList = ArrayList<Int>(4)
            // The first pass keeps up to four distinct, non-negative candidates from the question.
            // The size check comes before each add, so the sequence is not read further once four
            // are found.
            for (number in WrongAnswerMath.getWrongAnswers(question)) {
                val wrongAnswer = number.toInt()
                if (wrongList.size == 4) {
                    break
                }
                if (wrongAnswer != res && wrongAnswer >= 0 && wrongAnswer !in wrongList) {
                    wrongList += wrongAnswer
                }
            }

            // The second pass tries up to 100 random nearby values to fill the remaining slots,
            // skipping duplicates, negatives and the result.
            var attempts = 0
            while (true) {
                if (wrongList.size < 4 && attempts < 100) {
                    attempts += 1
                    val wrongAnswer = WrongAnswerMath.randomNearbyAnswer(res, false)
                    if (wrongAnswer != res && wrongAnswer >= 0 && wrongAnswer !in wrongList) {
                        wrongList += wrongAnswer
                    }
                } else {
                    break
                }
            }

            // As a last resort, values just above the result are appended, starting at
            // res + size + 1; e.g. res 12 with only 10 in the list adds 14, 15 and 16.
            var offset = wrongList.size + 1
            while (wrongList.size < 4) {
                val wrongAnswer = res + offset
                offset += 1
                if (wrongAnswer !in wrongList) {
                    wrongList += wrongAnswer
                }
            }
            wrongList
        }
    }
}
