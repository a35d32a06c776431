/*
 * Builds a random expression tree that evaluates to a given solution by working backwards. Each
 * call picks an operator by weight, splits the target into two targets that combine to it, and
 * recurses until a branch reaches 1, which becomes a Value leaf.
 */
package de.dralelia.brainstorm.expgenerator

import java.util.Random
import kotlin.math.abs
import kotlin.math.sqrt

class Generator(private val random: Random) {

    private val operators = listOf(
        Operator.ADDITION,
        Operator.SUBTRACTION,
        Operator.MULTIPLICATION,
        Operator.DIVISION,
    )

    fun generate(
        depth: Int,
        attrs: GenerationAttributes,
        solution: Int
    ): Operand {
        if (depth == 1) {
            return Value(solution)
        }
        // A draw from 1 to 100 picks the first operator whose threshold reaches it. With 40, 80,
        // 100, 100, a draw of 41 gives SUBTRACTION and 100 gives MULTIPLICATION.
        val operatorPick = (random.nextInt(100) + 1).let { draw ->
            var operatorIndex = 0
            for ((index, i) in attrs.cumulativeProbabilities.withIndex()) {
                if (i >= draw) {
                    operatorIndex = index
                    break
                }
            }
            operators[operatorIndex]
        }
        val solutionsL: Int
        val solutionsR: Int
        val metadata = attrs
        when(operatorPick) {
            Operator.ADDITION -> {
                // For solution 50 and lowerBound 10 the left comes from 10 to 49, say 23, which
                // leaves 27. Targets at or below lowerBound draw from 1 instead.
                val newLeft = randomInRange(
                    (if (solution <= metadata.lowerBound) 1 else metadata.lowerBound),
                    solution - 1
                )
                val newRight = solution - newLeft
                solutionsL = newLeft
                solutionsR = newRight
            }
            Operator.SUBTRACTION -> {
                // Solution 30 with a drawn right of 45 yields 75 - 45.
                val newRight = randomInRange(metadata.lowerBound, metadata.upperBound)
                val newLeft = solution + newRight
                solutionsL = newLeft
                solutionsR = newRight
            }
            Operator.MULTIPLICATION -> {
                // Trial-divides by the primes up to the square root and keeps any remainder above
                // 1 as one factor. It then multiplies in each factor at a random power from 0 to
                // its full power, so 12 = 2²·3 may give 4 and a right of 3.
                val newLeft = MathUtils.primes.value.let { primes ->
                    val primeFactorization = mutableListOf<Pair<Int, Int>>()
                    var divider = solution
                    val sqrt = sqrt(solution.toDouble()).toInt()
                    // binarySearch returns -(insertionPoint)-1 when sqrt is not prime; abs turns
                    // that into insertionPoint+1, which is capped at the last index of primes.
                    val maxPrimeIndex = minOf(abs(primes.binarySearch(sqrt)), primes.lastIndex)
                    if (maxPrimeIndex >= 0) {
                        for (i in 0..maxPrimeIndex) {
                            var power = 0
                            // The nonzero check ends the loop for solution 0, which every prime
                            // divides.
                            while (divider != 0 && divider % primes[i] == 0) {
                                power += 1
                                divider /= primes[i]
                            }
                            if (power > 0) {
                                primeFactorization.add(Pair(primes[i], power))
                            }
                        }
                    }
                    if (divider > 1) primeFactorization.add(Pair(divider, 1))

                    primeFactorization.fold(1) { acc, p ->
                        val choice = randomInRange(0, p.second + 1)
                        acc * (1..choice).fold(1) { pow, _ -> pow * p.first }
                    }
                }
                val newRight = solution / newLeft
                solutionsL = newLeft
                solutionsR = newRight
            }
            Operator.DIVISION -> {
                // With upperBound 99 and solution 7 the right is 2 to 13, so the dividend is at
                // most 91. A quotient of 2 or less yields 2, and solution 0 uses 2 directly.
                val newRight = if (solution == 0) 2 else randomInRange(2, attrs.upperBound / solution)
                val newLeft = solution * newRight
                solutionsL = newLeft
                solutionsR = newRight
            }
            else -> throw IllegalArgumentException("Unsupported operator $operatorPick")
        }
        // The two parts sum to depth, so 5 splits into 3 and 2. Depth therefore counts leaves and
        // must be positive to reach 1.
        val leftDepth = depth.let { if (it % 2 == 0) it / 2 else (it + 1) / 2 }
        val rightDepth = depth / 2
        return Expression(
            generate(leftDepth, attrs, solutionsL),
            generate(rightDepth, attrs, solutionsR),
            operatorPick
        )
    }

    /**
     * Returns minInclusive for an empty or inverted range instead of throwing.
     */
    fun randomInRange(minInclusive: Int, maxExclusive: Int): Int {
        return if (minInclusive >= maxExclusive) {
            minInclusive
        } else {
            minInclusive + random.nextInt(maxExclusive - minInclusive)
        }
    }
}
