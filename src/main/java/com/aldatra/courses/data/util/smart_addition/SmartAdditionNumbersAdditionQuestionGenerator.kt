/*
 * Builds randomized two-phase addition questions. In the first phase the sum is split into parts:
 * making ten for single digits, or place values for multi-digit numbers. The correct parts are
 * tagged with their order and shuffled among wrong ones. In the second phase the full sum appears
 * among four nearby values. Indexes are assigned before shuffling, so an index identifies an
 * answer, not its position. pickRandomNonMultiple and splitDigits serve only the multi-digit
 * generator.
 */
package com.aldatra.courses.data.util.smart_addition

import com.aldatra.courses.model.domain.games.two_phases.CourseTwoPhaseQuestionAnswer
import com.aldatra.courses.model.domain.games.two_phases.CourseTwoPhasesQuestion
import com.aldatra.courses.model.domain.games.two_phases.CourseTwoPhasesQuestionType
import kotlin.math.abs
import kotlin.random.Random
import kotlin.random.nextInt

object SmartAdditionNumbersAdditionQuestionGenerator {

    /**
     * This returns size questions, and size 0 gives an empty list. isFullTen raises the smallest
     * first addend from 2 to 5.
     */
    fun createDigitsAdditionQuestions(size: Int, isFullTen: Boolean): ArrayList<CourseTwoPhasesQuestion> {
        return (1..size).map {
            val minNumber = if (isFullTen) 5 else 2
            val firstValue = Random.nextInt(minNumber..9)
            // secondValueStart is what the first addend needs to reach ten. secondValue is drawn
            // strictly above it, so the sum is always over 10. Example: firstValue 7 gives
            // secondValueStart 3 and secondValue in 4..9. Because firstValue is at least 2, the
            // range is never empty.
            val secondValueStart = 10 - firstValue
            val secondValueEnd = 9

            val secondValue = Random.nextInt(secondValueStart + 1..secondValueEnd)

            // The first part completes ten and the second part is the rest, so sum = 10 +
            // secondAnswerValue. Example: 7 + 8 gives the parts 3 and 5.
            val firstAnswerValue = secondValueStart
            val secondAnswerValue = secondValue - secondValueStart

            val sum: Int = firstValue + secondValue
            // When both parts are equal their texts match, so each answer carries both order
            // slots, 1 and 2.
            val firstAnswer = CourseTwoPhaseQuestionAnswer(
                index = 0,
                answerText = firstAnswerValue.toString(),
                order = if (firstAnswerValue == secondAnswerValue) listOf(1, 2) else listOf(1),
                isCorrect = true
            )
            val secondAnswer = CourseTwoPhaseQuestionAnswer(
                index = 1,
                answerText = secondAnswerValue.toString(),
                order = if (firstAnswerValue == secondAnswerValue) listOf(1, 2) else listOf(2),
                isCorrect = true
            )

            // The wrong parts are chosen case by case so that neither equals a correct part.
            // Examples: the parts 3 and 3 give 2 and 4; 2 and 6 give 5 and 4; 3 and 2 give 4 and
            // 1; 3 and 5 give 2 and 4. For 9 + 2 both parts are 1, so the third value is 0.
            val thirdIncorrectValue = when {
                firstAnswerValue == secondAnswerValue -> firstAnswerValue - 1
                abs(firstAnswerValue - secondAnswerValue) > 2 -> if (firstAnswerValue > secondAnswerValue) firstAnswerValue - 1 else secondAnswerValue - 1
                firstAnswerValue - secondAnswerValue == 1 -> firstAnswerValue + 1
                secondAnswerValue - firstAnswerValue == 1 -> secondAnswerValue + 1
                abs(firstAnswerValue - secondAnswerValue) == 2 -> firstAnswerValue - 1
                else -> 0
            }
            val fourthIncorrectValue = when {
                firstAnswerValue == secondAnswerValue -> secondAnswerValue + 1
                abs(firstAnswerValue - secondAnswerValue) > 2 -> if (firstAnswerValue > secondAnswerValue) firstAnswerValue - 2 else secondAnswerValue - 2
                firstAnswerValue - secondAnswerValue == 1 -> secondAnswerValue - 1
                secondAnswerValue - firstAnswerValue == 1 -> firstAnswerValue - 1
                abs(firstAnswerValue - secondAnswerValue) == 2 -> secondAnswerValue - 1
                else -> 0
            }

            // Wrong answers rely on the constructor defaults for order and isCorrect.
            val thirdAnswer = CourseTwoPhaseQuestionAnswer(2, thirdIncorrectValue.toString())
            val fourthAnswer = CourseTwoPhaseQuestionAnswer(3, fourthIncorrectValue.toString())
            val type = CourseTwoPhasesQuestionType.DIGITS_ADDITION
            val text = "$firstValue + $secondValue = ?"

            // The second phase offers the sum, sum - 1, sum + 1, and either sum + 2 or sum - 2.
            // Only the sum is correct, with order 1; the others get order 0. Example: a sum of 15
            // comes with 14, 16, and 13 or 17.
            CourseTwoPhasesQuestion(
                type = type,
                question = text,
                firstNumber = firstValue,
                secondNumber = secondValue,
                firstPhaseAnswers = ArrayList(listOf(firstAnswer, secondAnswer, thirdAnswer, fourthAnswer).shuffled()),
                secondPhaseAnswers = ArrayList(listOf(
                    sum, sum - 1, sum + 1, if (Random.nextBoolean()) {
                        sum + 2
                    } else {
                        sum - 2
                    }
                ).mapIndexed { index, value ->
                    CourseTwoPhaseQuestionAnswer(
                        index = index,
                        answerText = value.toString(),
                        isCorrect = value == sum,
                        order = listOf(if (value == sum) 1 else 0)
                    )
                }.shuffled())
            )
        } as ArrayList<CourseTwoPhasesQuestion>
    }

    fun createMultiDigitAdditionQuestions(size: Int, isTwoDigits: Boolean): ArrayList<CourseTwoPhasesQuestion> {
        return (1..size).map {
            // Generate 2-digit or 3-digit numbers that are NOT multiples of 10 (or 100 for 3-digit)
            val minVal = if (isTwoDigits) 11 else 101
            val maxVal = if (isTwoDigits) 99 else 999
            val range = minVal..maxVal
            // For three digits only multiples of 100 are excluded, so the tens or ones digit may
            // be 0. For example, 305 produces the part "0 + 20" or "5 + 0".
            val multipleOf = if (isTwoDigits) 10 else 100

            val firstValue = pickRandomNonMultiple(range, multipleOf)
            val secondValue = pickRandomNonMultiple(range, multipleOf)

            val sum = firstValue + secondValue

            // Both operands lie in the chosen range, so each digit list has exactly two or three
            // entries and the fixed indexes below always exist.
            val firstDigits = splitDigits(firstValue)
            val secondDigits = splitDigits(secondValue)

            val answers = mutableListOf<CourseTwoPhaseQuestionAnswer>()
            // Two-digit questions get two correct parts and two wrong ones. Three-digit questions
            // get three correct parts and one wrong one, so either way there are four answers.
            if (isTwoDigits) {
                // For 2-digit: [tens, ones]
                // Tens first
                val tensFirst = firstDigits[0] * 10
                // Example: 47 + 38 gives "40 + 30" with order 1 and "7 + 8" with order 2.
                val tensSecond = secondDigits[0] * 10
                answers += CourseTwoPhaseQuestionAnswer(
                    index = 0,
                    answerText = "$tensFirst + $tensSecond",
                    order = listOf(1),
                    isCorrect = true
                )
                // Ones second
                val onesFirst = firstDigits[1]
                val onesSecond = secondDigits[1]
                answers += CourseTwoPhaseQuestionAnswer(
                    index = 1,
                    answerText = "$onesFirst + $onesSecond",
                    order = listOf(2),
                    isCorrect = true
                )
                // Incorrect: second tens shifted by ten
                val incorrectTensSecond = if (tensSecond + 10 < 100) tensSecond + 10 else tensSecond - 10
                // Going down instead at 90 keeps the value below 100: 30 becomes 40, and 90
                // becomes 80. The text then always differs from the correct tens part.
                answers += CourseTwoPhaseQuestionAnswer(
                    index = 2,
                    answerText = "$tensFirst + $incorrectTensSecond"
                )
                // Incorrect: one value off
                val offset = (1..3).random()
                // offset is 1..3 and is subtracted from one ones digit. If that leaves 0 or less,
                // the offset is added instead, so the digit stays positive and differs from the
                // correct ones text. Example: the ones 7 and 8 with offset 2 give "7 + 6" or "5 +
                // 8", and a ones digit of 1 with offset 3 becomes 4.
                val incorrect3 = if (Random.nextBoolean()) {
                    val val1 = onesFirst
                    val val2 = onesSecond - offset
                    CourseTwoPhaseQuestionAnswer(
                        index = 3,
                        answerText = "$val1 + ${if (val2 > 0) val2 else (onesSecond + offset)}"
                    )
                } else {
                    val val1 = onesFirst - offset
                    val val2 = onesSecond
                    CourseTwoPhaseQuestionAnswer(
                        index = 3,
                        answerText = "${if (val1 > 0) val1 else (onesFirst + offset)} + $val2"
                    )
                }
                answers += incorrect3
            } else {
                // For 3-digit: [hundreds, tens, ones]
                // Hundreds
                val hundredsFirst = firstDigits[0] * 100
                val hundredsSecond = secondDigits[0] * 100
                answers += CourseTwoPhaseQuestionAnswer(
                    index = 0,
                    answerText = "$hundredsFirst + $hundredsSecond",
                    order = listOf(1),
                    isCorrect = true
                )
                // Tens
                val tensFirst = firstDigits[1] * 10
                val tensSecond = secondDigits[1] * 10
                answers += CourseTwoPhaseQuestionAnswer(
                    index = 1,
                    answerText = "$tensFirst + $tensSecond",
                    order = listOf(2),
                    isCorrect = true
                )
                // Ones
                val onesFirst = firstDigits[2]
                val onesSecond = secondDigits[2]
                answers += CourseTwoPhaseQuestionAnswer(
                    index = 2,
                    answerText = "$onesFirst + $onesSecond",
                    order = listOf(3),
                    isCorrect = true
                )
                // Incorrect: second hundreds shifted by a hundred
                val incorrectHundreds = hundredsFirst
                // This stays below 1000 the same way: 300 becomes 400, and 900 becomes 800.
                val incorrectHundredsSecond = if (hundredsSecond + 100 < 1000) hundredsSecond + 100 else hundredsSecond - 100
                answers += CourseTwoPhaseQuestionAnswer(
                    index = 3,
                    answerText = "$incorrectHundreds + $incorrectHundredsSecond"
                )
            }

            val type = if (isTwoDigits) CourseTwoPhasesQuestionType.TWO_DIGIT_NUMBERS_ADDITION else CourseTwoPhasesQuestionType.THREE_DIGIT_NUMBERS_ADDITION
            val text = "$firstValue + $secondValue = ?"

            CourseTwoPhasesQuestion(
                type = type,
                question = text,
                firstNumber = firstValue,
                secondNumber = secondValue,
                firstPhaseAnswers = ArrayList(answers.shuffled()),
                secondPhaseAnswers = ArrayList(listOf(
                    sum, sum - 1, sum + 1, if (Random.nextBoolean()) {
                        sum + 2
                    } else {
                        sum - 2
                    }
                ).mapIndexed { index, value ->
                    CourseTwoPhaseQuestionAnswer(
                        index = index,
                        answerText = value.toString(),
                        isCorrect = value == sum,
                        order = listOf(if (value == sum) 1 else 0)
                    )
                }.shuffled())
            )
        } as ArrayList<CourseTwoPhasesQuestion>
    }

    // Pick a random value from the range that is not a multiple of the given number
    fun pickRandomNonMultiple(range: IntRange, multipleOf: Int): Int {
        // The whole filtered list is built on every call: 81 values for 11..99 with 10, and 891
        // for 101..999 with 100. If every value is a multiple, random() throws
        // NoSuchElementException.
        return range.filter { it % multipleOf != 0 }.random()
    }

    // Break into digit positions, most significant first
    fun splitDigits(n: Int): ArrayList<Int> {
        val digits = ArrayList<Int>()
        var num = n
        // Digits are collected ones first by taking mod 10 and dividing, then reversed. Example:
        // 305 collects 5, 0, 3 and returns [3, 0, 5]. An input of 0 returns an empty list.
        while (num != 0) {
            val divisor = 10
            digits.add(num.mod(divisor))
            num /= divisor
        }
        digits.reverse()
        return digits
    }
}
