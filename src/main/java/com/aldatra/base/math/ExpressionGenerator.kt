/*
 * Builds a random arithmetic expression tree that evaluates to a given number, working from the
 * top down. At each node it picks an operator from cumulative thresholds, splits the number into
 * two operands that produce it, and recurses on both operands. The depth budget is divided between
 * the two children until it reaches 1, where the number becomes a MathValue leaf.
 */
package com.aldatra.base.math

import java.util.Random
import kotlin.math.abs
import kotlin.math.sqrt

internal class ExpressionGenerator(val random: Random) {


    fun generate(depth: Int, attrs: GenerationAttributes, num: Int): Any {
        val levelProbabilities = attrs.thresholds
        if (depth == 1) return MathValue(num)

        // Draws a number from 1 to 100 and takes the first operator whose cumulative threshold
        // reaches it. For example, thresholds 40, 80, 90, 100 and a draw of 85 select
        // multiplication.
        val eventThreshold = random.nextInt(100) + 1
        val elements = arrayOf(
            MathSign.ADDITION,
            MathSign.SUBTRACTION,
            MathSign.MULTIPLICATION,
            MathSign.DIVISION
        )

        val rangeMin = attrs.minValue
        val rangeMax = attrs.maxValue
        var left: Int
        var right: Int
        var operator: MathSign = elements[0]

        for (i in levelProbabilities.indices) {
            if (levelProbabilities[i] >= eventThreshold) {
                operator = elements[i];
                break
            }
        }

        if (operator == MathSign.ADDITION && num == 1) operator = MathSign.MULTIPLICATION

        when (operator) {
            MathSign.ADDITION -> {
                // Left is drawn below num - 1 and right is num - left, so right is at least 2. For
                // example, num 12 with rangeMin 5 draws left from 5 to 10.
                left = randomInRange(if (num > rangeMin) rangeMin else 1, num - 1)
                right = num - left
            }

            MathSign.SUBTRACTION -> {
                right = randomInRange(rangeMin, rangeMax)
                left = num + right
            }

            MathSign.MULTIPLICATION -> {
                // Prime factorization and generating first factor
                val primeFactors = ArrayList<Pair<Int, Int>>()
                var n: Int = num
                // Searches for the integer square root. When it is absent, abs turns the
                // -(insertion) - 1 result into insertion + 1, so one more prime is tried. For num
                // 12, 3 is found at index 1, which gives the factors 2² and 3.
                val lastPrimeIndex: Int = abs(primes.value.binarySearch(sqrt(num.toDouble()).toInt()))
                if (lastPrimeIndex >= 0) for (i in 0..lastPrimeIndex) {
                    var power = 0
                    var prime: Int
                    while ((n % primes.value[i].also { prime = it }) == 0) {
                        power++
                        n /= prime
                    }
                    if (power > 0) primeFactors.add(Pair(primes.value[i], power))
                }
                if (n > 1) primeFactors.add(Pair(n, 1))
                left = 1
                for (prime in primeFactors) {
                    // Each prime contributes a power from 0 up to its full power, so left is a
                    // random divisor of num. For example, taking 2 and 3 from 12 gives left 6 and
                    // right 2.
                    val primeN = randomInRange(0, prime.second + 1)
                    for (i in 1..primeN) left *= prime.first
                }

                right = num / left // Second factor
            }

            MathSign.DIVISION -> {
                // The factor is drawn from [2, rangeMax / num) and falls back to 2 when that range
                // is empty. For example, num 10 with rangeMax 16 gives 20 ÷ 2.
                right = randomInRange(2, rangeMax / num)
                left = num * right
            }

            else -> throw IllegalArgumentException("Unsupported operator $operator")
        }

        // The children get half the depth, rounded up on the left and down on the right. Depth 5
        // splits into 3 and 2, and depth 3 splits into 2 and 1.
        return MathExpression(
            generate((depth + 1) / 2, attrs, left),
            generate(depth / 2, attrs, right),
            operator
        )
    }

    // Random number in [start, end); returns start if the range is empty
    fun randomInRange(start: Int, end: Int): Int {
        if (start >= end) return start
        return random.nextInt(end - start) + start
    }

}
