/*
 * Turns a course level into a list of game questions by choosing, per level, one generator call
 * with a fixed question count and options. Any level without a case gets an empty list. The stored
 * Context is passed only to the division generator; the addition and multiplication generators are
 * called without it. Every result is typed List<Any>, so a caller must already know which question
 * type each method produces.
 */
package com.aldatra.courses.data

import android.content.Context
import com.aldatra.courses.data.util.base_multiplication.BaseMultiplicationTrueFalseQuestionGenerator
import com.aldatra.courses.data.util.simple_multiplication.SimpleMultiplicationComplicatedMultiplicationQuestionGenerator
import com.aldatra.courses.data.util.smart_addition.SmartAdditionNumbersAdditionQuestionGenerator

class CourseGamesRepositoryImpl(
    private val context: Context
) : CourseGamesRepository {

    /**
     * Levels 2, 3, 5, 6, 8, 9 and 10 produce questions, and levels 4, 7 and any other value get
     * the empty list. Within each pair the size goes from 10 to 20. For example, isTwoDigits =
     * true gives 10 questions at level 5 and 20 at level 6.
     */
    override fun getSmartAdditionQuestions(level: Int): List<Any> {
        return when (level) {
            2 -> SmartAdditionNumbersAdditionQuestionGenerator.createDigitsAdditionQuestions(size = 10, isFullTen = true)
            3 -> SmartAdditionNumbersAdditionQuestionGenerator.createDigitsAdditionQuestions(size = 20, isFullTen = false)
            5 -> SmartAdditionNumbersAdditionQuestionGenerator.createMultiDigitAdditionQuestions(
                size = 10,
                isTwoDigits = true
            )
            6 -> SmartAdditionNumbersAdditionQuestionGenerator.createMultiDigitAdditionQuestions(
                size = 20,
                isTwoDigits = true
            )
            8 -> SmartAdditionNumbersAdditionQuestionGenerator.createMultiDigitAdditionQuestions(
                size = 10,
                isTwoDigits = false
            )
            9 -> SmartAdditionNumbersAdditionQuestionGenerator.createMultiDigitAdditionQuestions(
                size = 20,
                isTwoDigits = false
            )
            10 -> {
                // Combines digit and multi-digit addition questions, limited to 20
                val fixedQuestions = SmartAdditionNumbersAdditionQuestionGenerator.createDigitsAdditionQuestions(
                    size = 10,
                    isFullTen = false
                ).toMutableList()
                // Both multi-digit sets hold 10 questions; the two-digit set comes first and the
                // three-digit set follows.
                val mixedQuestions = SmartAdditionNumbersAdditionQuestionGenerator.createMultiDigitAdditionQuestions(
                    size = 10,
                    isTwoDigits = true
                ).toMutableList().apply {
                    addAll(
                        SmartAdditionNumbersAdditionQuestionGenerator.createMultiDigitAdditionQuestions(
                            size = 10,
                            isTwoDigits = false
                        )
                    )
                }
                // Only the multi-digit list is shuffled, so the digit questions stay at the front
                // in generator order. Suppose each call returns its requested size: 10 digit
                // questions plus 10 + 10 multi-digit ones gives 30, and take(20) keeps the 10
                // digit questions and the first 10 of the shuffled 20. The split between two-digit
                // and isTwoDigits = false questions that survives therefore varies from call to
                // call.
                fixedQuestions.addAll(mixedQuestions.shuffled())
                // Digit questions come first and the multi-digit ones follow, so the cap of 20 keeps
                // all digit questions and trims only from the multi-digit tail.
                fixedQuestions.toList().take(20)
            }
            else -> emptyList()
        }
    }

    /**
     * The argument to generateComplicatedQuestions rises with the level: 3, 4, 6, 7, 8 and 9 for
     * levels 8 to 13, with 5 skipped. Any level below 8 or above 13 returns an empty list.
     */
    override fun getSimpleMultiplicationQuestions(level: Int): List<Any> {
        return when (level) {
            8 -> SimpleMultiplicationComplicatedMultiplicationQuestionGenerator.generateComplicatedQuestions(3)
            9 -> SimpleMultiplicationComplicatedMultiplicationQuestionGenerator.generateComplicatedQuestions(4)
            10 -> SimpleMultiplicationComplicatedMultiplicationQuestionGenerator.generateComplicatedQuestions(6)
            11 -> SimpleMultiplicationComplicatedMultiplicationQuestionGenerator.generateComplicatedQuestions(7)
            12 -> SimpleMultiplicationComplicatedMultiplicationQuestionGenerator.generateComplicatedQuestions(8)
            13 -> SimpleMultiplicationComplicatedMultiplicationQuestionGenerator.generateComplicatedQuestions(9)
            else -> emptyList()
        }
    }

    /**
     * Levels 2 to 6 each test one divisor with 10 questions, and level 7 mixes all five divisors
     * in 20. Levels 9 to 11 repeat that pattern for multiplication with 5, then 11, then both.
     * Level 8 has no case and returns an empty list.
     */
    override fun getTrueFalseQuestions(level: Int): List<Any> {
        return when (level) {
            2 -> BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                context = context,
                count = 10,
                testNumbers = listOf(2)
            )
            3 -> BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                context = context,
                count = 10,
                testNumbers = listOf(3)
            )
            4 -> BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                context = context,
                count = 10,
                testNumbers = listOf(5)
            )
            5 -> BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                context = context,
                count = 10,
                testNumbers = listOf(9)
            )
            6 -> BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                context = context,
                count = 10,
                testNumbers = listOf(10)
            )
            7 -> BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                context = context,
                count = 20,
                testNumbers = listOf(2, 3, 5, 9, 10)
            )
            9 -> BaseMultiplicationTrueFalseQuestionGenerator.generateMultiplicationQuestions(
                count = 10,
                testNumbers = listOf(5)
            )
            10 -> BaseMultiplicationTrueFalseQuestionGenerator.generateMultiplicationQuestions(
                count = 10,
                testNumbers = listOf(11)
            )
            11 -> BaseMultiplicationTrueFalseQuestionGenerator.generateMultiplicationQuestions(
                count = 20,
                testNumbers = listOf(5, 11)
            )
            12 -> {
                // Level 12 appends 10 multiplication questions (5 and 11) after 10 division
                // questions (all five divisors) without shuffling, so every division question
                // comes first. toList then hands back a read-only copy of the mutable list.
                val divisionQuestions = BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                    context = context,
                    count = 10,
                    testNumbers = listOf(2, 3, 5, 9, 10)
                ).toMutableList()
                divisionQuestions.addAll(
                    BaseMultiplicationTrueFalseQuestionGenerator.generateMultiplicationQuestions(
                        count = 10,
                        testNumbers = listOf(5, 11)
                    )
                )
                divisionQuestions.toList()
            }
            else -> emptyList()
        }
    }

    /**
     * Any level not listed returns null, including 7 and everything below 3. For levels 8 to 13
     * the result equals the argument getSimpleMultiplicationQuestions passes for the same level,
     * e.g. 10 -> 6. Levels 3 to 6 map to 1, 2, 5 and 10.
     */
    override fun getLevelNumber(level: Int): Int? {
        return when (level) {
            3 -> 1
            4 -> 2
            5 -> 5
            6 -> 10

            8 -> 3
            9 -> 4
            10 -> 6
            11 -> 7
            12 -> 8
            13 -> 9
            else -> null
        }
    }
}
