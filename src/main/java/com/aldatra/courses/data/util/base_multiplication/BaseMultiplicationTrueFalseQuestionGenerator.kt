/*
 * Produces lists of true/false arithmetic questions, each holding a shown equation and whether it
 * holds. The division path builds a pool of two-digit numbers from every divisor, then pairs each
 * picked number with a divisor drawn at random from the same list. The multiplication path pairs
 * random numbers from 10 to 90 with random multipliers and sometimes shifts the product. The round
 * extension formats the decimal quotient that marks a false division question.
 */
package com.aldatra.courses.data.util.base_multiplication

import android.content.Context
import com.aldatra.courses.R
import com.aldatra.courses.model.domain.games.true_false.CourseTrueFalseQuestion
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.random.Random

object BaseMultiplicationTrueFalseQuestionGenerator {

    fun generateDivisionQuestions(
        context: Context,
        count: Int, testNumbers: List<Number>
    ) = ArrayList<CourseTrueFalseQuestion>().apply {
        val valuePool = mutableListOf<Int>()
        // For each divisor, up to count numbers from 10..99 that divide evenly and up to count
        // that do not are pooled, so the final picks mix both kinds; a divisor of 0 throws
        // ArithmeticException here.
        testNumbers.forEach { divisor ->
            val halfNumberCount = count
            // Генерируем числа от 10 до 99, которые без остатка делятся на делитель
            val divisibleNumbers = (10..99).filter { it % divisor.toInt() == 0 }
                .take(halfNumberCount)

            // Генерируем числа от 10 до 99, которые НЕ делятся без остатка на делитель
            val nonDivisibleNumbers = (10..99).filter { it % divisor.toInt() != 0 }
                .take(halfNumberCount)

            valuePool.addAll(divisibleNumbers + nonDivisibleNumbers)
        }
        // The divisor is drawn again, so a number pooled for one divisor may be tested against
        // another; correctness is computed from this pair, not from the pool. An empty testNumbers
        // makes random() throw.
        valuePool.shuffled().take(count).forEach { number ->
            val divisor = testNumbers.random().toInt()

            val correctAnswer = number % divisor == 0
            // 24 and 4 give "24 ÷ 4 = 6", marked true; a pair that does not divide shows its
            // one-decimal quotient and is marked false.
            val finalEquation = if (correctAnswer) {
                val quotient = number / divisor
                "$number ÷ $divisor = $quotient"
            } else {
                "$number ÷ $divisor = ${
                    (number.toDouble() / divisor).round(1)
                }"
            }

            add(
                CourseTrueFalseQuestion(
                    questionHeader = String.format(
                        context.getString(R.string.is_the_quotient_correct),
                        divisor.toString()
                    ),
                    question = number.toString(),
                    answerText = finalEquation, isTrue = correctAnswer
                )
            )
        }
    }

    /**
     * Scales by 10^n, rounds to the nearest integer and scales back: 6.25.round(1) gives 62.5,
     * then 63, then 6.3.
     */
    fun Double.round(n: Int): Double {
        val multiplier = 10.0.pow(n)
        return (this * multiplier).roundToInt() / multiplier
    }

    fun generateMultiplicationQuestions(count: Int, testNumbers: List<Number>) = ArrayList<CourseTrueFalseQuestion>().apply {
        // The pool has 81 values, so a count above 81 still yields only 81 questions.
        val valuePool = (10..90).toList()
        // 2. Имеем пул доступных чисел для группировки
        valuePool.shuffled().take(count).forEach { number->
            val multiplier = testNumbers
                .random()
                .toInt()

            // Формула 1: первый множитель * шаг
            val finalProduct = number * multiplier

            // About half the questions show the true product; the rest shift it by 1 to 10 up or
            // down, so a wrong result never equals the product, e.g. 12 * 3 = 36 may show as 12 *
            // 3 = 29.
            val isCorrect = Random.nextBoolean()
            val finalResult =
                if (isCorrect) finalProduct else {
                    val incorrectResult = (1..10).random()
                    if (Random.nextBoolean()) (finalProduct + incorrectResult) else (finalProduct - incorrectResult)
                }
            // Генерируем готовое уравнение с *
            val finalEquation = "$number * $multiplier = $finalResult"
            val trueEquation = "$number * $multiplier = $finalProduct"
            add(CourseTrueFalseQuestion("", finalEquation, trueEquation, isCorrect))
        }
    }
}
