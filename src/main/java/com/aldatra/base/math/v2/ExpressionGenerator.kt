/*
 * Builds a random arithmetic expression tree whose value equals a given target. Each generate call
 * chooses an operator from the weighted thresholds. It then splits the target into two operands
 * that combine back to it and recurses on each with about half the depth, until depth 1 yields a
 * plain MathValue. nextInRange is the shared half-open random helper, and callers also use it to
 * pick the target.
 */
package com.aldatra.base.math.v2

import java.util.Random
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

internal class ExpressionGenerator(
    val random: Random
) {
    fun generate(depth: Int, attributes: GenerationAttributes, target: Int): Any {
        val probabilityThresholds = attributes.probabilityThresholds
        if (depth == 1) {
            return MathValue(target)
        }

        // A roll of 1 to 100 is matched against the cumulative thresholds; e.g. thresholds 25, 50,
        // 75, 100 and a roll of 60 select multiplication.
        val randomSeed = random.nextInt(100) + 1
        var sign = run {
            val signs = arrayOf(
                MathSign.ADDITION,
                MathSign.SUBTRACTION,
                MathSign.MULTIPLICATION,
                MathSign.DIVISION
            )
            for (i in probabilityThresholds.indices) {
                if (probabilityThresholds[i] >= randomSeed) {
                    return@run signs[i]
                }
            }
            return@run signs[0]
        }


        val minVal = attributes.minValue
        val maxVal = attributes.maxValue
        val v1: Int
        val v2: Int
        when {
            // Multiplication is kept only if the target has a factor other than 1 and itself.
            // Targets 2, 3 and primes such as 7 switch to addition, while 9 is kept because 3
            // divides it.
            sign == MathSign.MULTIPLICATION -> {
                // multiplication needs a composite target
                sign = when {
                    target < 4 -> MathSign.ADDITION
                    target < 2 -> MathSign.ADDITION
                    target % 2 == 0 -> if (target == 2) MathSign.ADDITION else MathSign.MULTIPLICATION
                    else -> {
                        var i = 3
                        var result = MathSign.ADDITION
                        while (i * i <= target) {
                            if (target % i == 0) {
                                result = MathSign.MULTIPLICATION
                                break
                            }
                            i += 2
                        }
                        result
                    }
                }
            }
        }

        when (sign) {
            MathSign.ADDITION -> {
                // v1 comes from [lower, target - 1), so v2 is at least 2 when the range is not
                // empty; e.g. target 10 below minVal gives v1 in 1..8 and v2 in 2..9.
                v1 = nextInRange(if (target > minVal) minVal else 1, target - 1)
                v2 = target - v1
            }

            MathSign.SUBTRACTION -> {
                // The subtrahend runs from 1 to max(1, maxVal / 2), and the minuend is target plus
                // it; e.g. maxVal 600 gives a subtrahend of 1..300.
                v2 = nextInRange(1, max(1, maxVal / 2) + 1)
                v1 = target + v2
            }

            MathSign.MULTIPLICATION -> {
                // prime factorization of the target as pairs of prime and its count
                val primeDivisors = ArrayList<Pair<Int, Int>>()
                // Trial division uses primes from hardMathLazy up to the search index of
                // sqrt(target), and binarySearch needs that list sorted. Whatever remains above 1
                // is a single prime factor; e.g. 12 has root 3 and factors (2,2) and (3,1).
                val root = sqrt(target.toDouble()).toInt()
                val primes = hardMathLazy.value
                val lastIndex = abs(primes.binarySearch(root))
                var rest = target
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var count = 0
                        while (rest % primes[index] == 0) {
                            count++
                            rest /= primes[index]
                        }
                        if (count > 0) {
                            primeDivisors.add(Pair(primes[index], count))
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                if (rest > 1) {
                    primeDivisors.add(Pair(rest, 1))
                }
                // Each prime contributes a random power from 0 to its count; e.g. 2^1 × 3^0 gives
                // divider 2, so 12 splits as 2 × 6. A product of 1 or of the target itself is
                // replaced by the smallest prime factor.
                val divider =
                    primeDivisors.fold(1) { acc, (prime, divider) ->
                        val maxPow =
                            nextInRange(0, divider + 1) // power from 0 up to the prime's count
                        val num = (1..maxPow).fold(1) { num, _ ->
                            num * prime
                        }
                        acc * num
                    }.let { divider ->
                        if (divider != 1 && divider != target) {
                            divider
                        } else {
                            primeDivisors.first().first
                        }
                    }
                // Both factors must be above 1; otherwise the split reverts to addition with the
                // same lower bound.
                if (divider > 1 && target % divider == 0 && target / divider > 1) {
                    v2 = target / divider
                    v1 = divider
                } else {
                    // falls back to an addition
                    sign = MathSign.ADDITION
                    val lower = if (target > minVal) minVal else 1
                    if (lower >= target - 1) {
                        v1 = 1
                        v2 = target - 1
                    } else {
                        v1 = nextInRange(lower, target - 1)
                        v2 = target - v1
                    }
                }
            }

            MathSign.DIVISION -> {
                // The divisor comes from [2, maxVal / target), and the dividend is target times
                // that divisor; e.g. target 50 and maxVal 600 give a divisor of 2..11. When maxVal
                // / target is 2 or less, the divisor is 2.
                v2 = nextInRange(2, if (target != 0) maxVal / target else maxVal)
                v1 = target * v2
            }

            else -> {
                throw IllegalArgumentException("Unsupported operator $sign")
            }
        }

        // The left operand gets the larger half of the depth: depth 3 becomes 2 and 1, and depth 2
        // becomes 1 and 1.
        return MathExpression(
            generate((depth + 1) / 2, attributes, v1),
            generate(depth / 2, attributes, v2),
            sign
        )
    }

    /**
     * maxValue is excluded from the result, and an empty or inverted range returns minValue.
     */
    fun nextInRange(minValue: Int, maxValue: Int): Int {
        return if (minValue >= maxValue) {
            minValue
        } else {
            minValue + random.nextInt((maxValue - minValue))
        }
    }
}
