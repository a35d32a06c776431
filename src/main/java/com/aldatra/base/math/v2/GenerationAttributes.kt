/*
 * Bundles the depth, value range and four operator weights for ExpressionGenerator, with the
 * weights turned into thresholds such as 25, 50, 75, 100.
 */
package com.aldatra.base.math.v2

internal class GenerationAttributes(
    val depth: Int,
    val minValue: Int,
    val maxValue: Int,
    p1: Int,
    p2: Int,
    p3: Int,
    p4: Int,
) {
    // cumulative sums of the probabilities
    val probabilityThresholds: IntArray = run {
        val probabilities = intArrayOf(
            p1,
            p2,
            p3,
            p4
        )
        val thresholds = IntArray(4)
        var sum = 0
        for (i in 0 until 4) {
            sum += probabilities[i]
            thresholds[i] = sum
        }
        // Checked at construction, so weights of 30, 30, 30, 30 throw IllegalArgumentException.
        require(sum == 100) { "Sum of probabilities should be equal to 100" }
        thresholds
    }
}
