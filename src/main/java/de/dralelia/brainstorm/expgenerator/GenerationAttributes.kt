/*
 * Holds the generation settings and turns the four operator percentages into cumulative
 * thresholds. Construction fails if the percentages do not sum to 100.
 */
package de.dralelia.brainstorm.expgenerator

data class GenerationAttributes(
    val nodes: Int,
    val lowerBound: Int,
    val upperBound: Int,
    private val additionProbability: Int,
    private val subtractionProbability: Int,
    private val multiplicationProbability: Int,
    private val divisionProbability: Int
) {
    val cumulativeProbabilities = IntArray(4).also { cPs ->
        intArrayOf(additionProbability, subtractionProbability,
            multiplicationProbability, divisionProbability).also { ps ->
            ps.fold(0) { acc, i -> acc + i }.also {
                if (it != 100) {
                    throw IllegalArgumentException("Sum of probabilities should be equal to 100")
                }
            }
            // Weights 40, 40, 20, 0 give 40, 80, 100, 100, the thresholds Generator compares each
            // draw from 1 to 100 against.
            ps.runningReduce { acc, i -> acc + i }.forEachIndexed { index, i -> cPs[index] = i }
        }
    }
}
