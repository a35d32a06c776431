/*
 * Builds two-phase multiplication questions that teach splitting the given factor into two parts.
 * The given factor yields one question for each entry of complexFactors, in shuffled order. The
 * first phase offers four partial products, two from the correct split and two from the wrong one.
 * The second phase offers the true product and three nearby values. A factor missing from the
 * split table yields an empty list.
 */
package com.aldatra.courses.data.util.simple_multiplication

import com.aldatra.courses.model.domain.games.two_phases.CourseTwoPhaseQuestionAnswer
import com.aldatra.courses.model.domain.games.two_phases.CourseTwoPhasesQuestion
import com.aldatra.courses.model.domain.games.two_phases.CourseTwoPhasesQuestionType
import kotlin.random.Random

object SimpleMultiplicationComplicatedMultiplicationQuestionGenerator {
    /**
     * Second factors paired with the given factor; each produces one question.
     */
    val complexFactors = listOf(3, 4, 6, 7, 8, 9)
    /**
     * For these factors each correct partial product gets its own order, 1 or 2, instead of both
     * sharing [1, 2].
     */
    val singleAnswerFactors = listOf(8, 9)

    /**
     * Pairs the correct two-part split of the factor with a split marked wrong.
     */
    private data class NumberDecomposition(
        val decompositionNumbers: IntArray, val wrongDecompositionNumbers: IntArray
    ) {
        // equals and hashCode are overridden because data-class equality on IntArray compares
        // references; these compare the array contents instead.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as NumberDecomposition

            if (!decompositionNumbers.contentEquals(other.decompositionNumbers)) return false
            if (!wrongDecompositionNumbers.contentEquals(other.wrongDecompositionNumbers)) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines both content hashes with the multiplier 31, so equal contents give equal
            // hashes.
            var result = decompositionNumbers.contentHashCode()
            result = 31 * result + wrongDecompositionNumbers.contentHashCode()
            return result
        }
    }

    fun generateComplicatedQuestions(
        factor: Int
    ) = ArrayList<CourseTwoPhasesQuestion>().apply {
        // The list holds six values, so the result has at most six questions.
        complexFactors.shuffled().forEach { decompositionFactor ->
            val decompositionNumber = when (factor) {
                3 -> NumberDecomposition(intArrayOf(1, 2), intArrayOf(0, 3))
                4 -> NumberDecomposition(intArrayOf(2, 2), intArrayOf(1, 3))
                6 -> NumberDecomposition(intArrayOf(5, 1), intArrayOf(4, 2))
                7 -> NumberDecomposition(intArrayOf(5, 2), intArrayOf(4, 3))
                8 -> NumberDecomposition(intArrayOf(10, 2), intArrayOf(5, 3))
                9 -> NumberDecomposition(intArrayOf(10, 1), intArrayOf(5, 4))
                else -> null
            }
            // Any other factor matches no branch, so nothing is added.
            if (decompositionNumber != null) {
                // Factor 7 with decompositionFactor 6 gives "7 x 6 = ?". The first phase offers "5
                // x 6" and "2 x 6" as correct, and "4 x 6" and "3 x 6" as wrong. The second phase
                // offers 42, 41, 43 and either 44 or 40.
                val element = CourseTwoPhasesQuestion(
                    type = CourseTwoPhasesQuestionType.DIGITS_MULTIPLICATION,
                    question = "$factor x $decompositionFactor = ?",
                    firstNumber = factor,
                    secondNumber = decompositionFactor,
                    firstPhaseAnswers = arrayListOf(
                        CourseTwoPhaseQuestionAnswer(
                            answerText = "${decompositionNumber.decompositionNumbers[0]} x $decompositionFactor",
                            order = if (singleAnswerFactors.contains(factor)) listOf(
                                1
                            ) else listOf(1, 2), index = 0, isCorrect = true
                        ),
                        CourseTwoPhaseQuestionAnswer(
                            answerText = "${decompositionNumber.decompositionNumbers[1]} x $decompositionFactor",
                            order = if (singleAnswerFactors.contains(factor)) listOf(
                                2
                            ) else listOf(1, 2), index = 1, isCorrect = true
                        ),
                        CourseTwoPhaseQuestionAnswer(
                            answerText = "${decompositionNumber.wrongDecompositionNumbers[0]} x $decompositionFactor",
                            order = listOf(0), index = 2, isCorrect = false
                        ),
                        CourseTwoPhaseQuestionAnswer(
                            answerText = "${decompositionNumber.wrongDecompositionNumbers[1]} x $decompositionFactor",
                            order = listOf(0), index = 3, isCorrect = false
                        ),
                    ).shuffled().let { ArrayList(it) },
                    secondPhaseAnswers = listOf(
                        factor * decompositionFactor,
                        factor * decompositionFactor - 1,
                        factor * decompositionFactor + 1,
                        if (Random.nextBoolean()) factor * decompositionFactor + 2 else factor * decompositionFactor - 2
                        ).mapIndexed { index, it ->
                        CourseTwoPhaseQuestionAnswer(
                            answerText = it.toString(),
                            index = index,
                            order = if (it == factor * decompositionFactor) listOf(
                                1
                            ) else listOf(0),
                            isCorrect = it == factor * decompositionFactor
                        )
                    }.shuffled().let { ArrayList(it) }
                )
                // In both phases the indices are set before shuffling, so they keep each answer's
                // original position. In the second phase only the true product gets order [1]; the
                // others get [0].
                add(element)
            }
        }
    }

}
