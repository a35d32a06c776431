/*
 * Holds one difficulty setting and turns four operator percentages into cumulative thresholds, for
 * example 40, 40, 10, 10 into 40, 80, 90, 100, and rejects any set that does not sum to 100.
 */
package com.aldatra.base.math

internal class GenerationAttributes(
    val depth: Int,
    val minValue: Int,
    val maxValue: Int,
    addition: Int, subtraction: Int, mul: Int, division: Int
) {
    val thresholds: IntArray

    init {
        val probabilities = intArrayOf(addition, subtraction, mul, division)
        thresholds = IntArray(probabilities.size)
        var sum = 0

        for (i in probabilities.indices) {
            sum += probabilities[i]
            thresholds[i] = sum
        }
        if (sum != 100) throw IllegalArgumentException("Sum of probabilities should be equal to 100")
    }
}
