package com.aldatra.courses.data

import android.content.Context
import com.aldatra.courses.data.util.base_multiplication.BaseMultiplicationTrueFalseQuestionGenerator
import com.aldatra.courses.data.util.simple_multiplication.SimpleMultiplicationComplicatedMultiplicationQuestionGenerator
import com.aldatra.courses.data.util.smart_addition.SmartAdditionNumbersAdditionQuestionGenerator

class CourseGamesRepositoryImpl(
    private val context: Context
) : CourseGamesRepository {

    /**
     * Returns an empty list for any level not listed, including 0, 1, 4 and 7, so callers must
     * treat empty as "no game for this level".
     */
    override fun getSmartAdditionQuestions(level: Int): List<Any> {
        return when (level) {
            2 -> SmartAdditionNumbersAdditionQuestionGenerator.generateAdditionQuestions(maxValue = 10, withTransition = true)
            3 -> SmartAdditionNumbersAdditionQuestionGenerator.generateAdditionQuestions(maxValue = 20, withTransition = false)
            5 -> SmartAdditionNumbersAdditionQuestionGenerator.generateMixedAdditionQuestions(
                maxSum = 10,
                additionWith0 = true
            )
            6 -> SmartAdditionNumbersAdditionQuestionGenerator.generateMixedAdditionQuestions(
                maxSum = 20,
                additionWith0 = true
            )
            8 -> SmartAdditionNumbersAdditionQuestionGenerator.generateMixedAdditionQuestions(
                maxSum = 10,
                additionWith0 = false
            )
            9 -> SmartAdditionNumbersAdditionQuestionGenerator.generateMixedAdditionQuestions(
                maxSum = 20,
                additionWith0 = false
            )
            10 -> {
                // Combines fixed and mixed addition questions, limited to 20
                val fixedQuestions = SmartAdditionNumbersAdditionQuestionGenerator.generateAdditionQuestions(
                    maxValue = 10,
                    withTransition = false
                ).toMutableList()
                // Both mixed sets use maxSum 10; the first allows adding 0 and the second does
                // not, and the two are concatenated in that order.
                val mixedQuestions = SmartAdditionNumbersAdditionQuestionGenerator.generateMixedAdditionQuestions(
                    maxSum = 10,
                    additionWith0 = true
                ).toMutableList().apply {
                    addAll(
                        SmartAdditionNumbersAdditionQuestionGenerator.generateMixedAdditionQuestions(
                            maxSum = 10,
                            additionWith0 = false
                        )
                    )
                }
                fixedQuestions.addAll(mixedQuestions)
                // Fixed questions come first and the mixed ones follow, so the cap of 20 keeps all
                // fixed questions and trims only from the mixed tail when the total exceeds 20.
                fixedQuestions.toList().take(20)
            }
            else -> emptyList()
        }
    }

    /**
     * Levels 8 to 13 pass the same numbers that getLevelNumber returns for them (3, 4, 6, 7, 8,
     * 9); changing one table without the other makes them disagree.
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
     * Division levels 2 to 6 each use a single divisor and level 7 combines all five with count
     * 20; multiplication levels 9 to 11 follow the same pattern with 5 and 11.
     */
    override fun getTrueFalseQuestions(level: Int): List<Any> {
        return when (level) {
            2 -> BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                context = context,
                count = 10,
                divisors = listOf(2)
            )
            3 -> BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                context = context,
                count = 10,
                divisors = listOf(3)
            )
            4 -> BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                context = context,
                count = 10,
                divisors = listOf(5)
            )
            5 -> BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                context = context,
                count = 10,
                divisors = listOf(9)
            )
            6 -> BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                context = context,
                count = 10,
                divisors = listOf(10)
            )
            7 -> BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                context = context,
                count = 20,
                divisors = listOf(2, 3, 5, 9, 10)
            )
            9 -> BaseMultiplicationTrueFalseQuestionGenerator.generateMultiplicationQuestions(
                count = 10,
                multipliers = listOf(5)
            )
            10 -> BaseMultiplicationTrueFalseQuestionGenerator.generateMultiplicationQuestions(
                count = 10,
                multipliers = listOf(11)
            )
            11 -> BaseMultiplicationTrueFalseQuestionGenerator.generateMultiplicationQuestions(
                count = 20,
                multipliers = listOf(5, 11)
            )
            // Division questions come first, then multiplication, giving 10 plus 10 in that order;
            // the list is not shuffled here.
            12 -> {
                val divisionQuestions = BaseMultiplicationTrueFalseQuestionGenerator.generateDivisionQuestions(
                    context = context,
                    count = 10,
                    divisors = listOf(2, 3, 5, 9, 10)
                ).toMutableList()
                divisionQuestions.addAll(
                    BaseMultiplicationTrueFalseQuestionGenerator.generateMultiplicationQuestions(
                        count = 10,
                        multipliers = listOf(5, 11)
                    )
                )
                divisionQuestions.toList()
            }
            else -> emptyList()
        }
    }

    /**
     * Returns null for levels with no associated number, including 7 and anything outside 3 to 13.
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
