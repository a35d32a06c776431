/*
 * Packs two balance sides into a BalanceState. A random typeQuestion of 1 or 2 picks which side
 * the question asks about, and typeAnswer encodes how the two sides compare. questionText shows
 * either both resolved equations or the left text with the right answer.
 */
package com.aldatra.base.math.v2

import java.util.Random

internal object BalanceMath {
    fun createBalanceState(
        left: String,
        right: String,
        leftAnswer: Int,
        rightAnswer: Int,
        shouldIncludeResolvedEquation: Boolean
    ): BalanceState {
        val typeQuestion = Random().nextInt(2) + 1

        val nextLeft: Boolean = typeQuestion == 1

        // Relative to the asked side, 0 means that side is larger, 2 means it is smaller and 1
        // means both are equal; e.g. left 7, right 5 and typeQuestion 2 give 2.
        val typeAnswer = if (leftAnswer > rightAnswer) {
            if (nextLeft) 0 else 2
        } else if (leftAnswer < rightAnswer) {
            if (nextLeft) 2 else 0
        } else {
            // equals
            1
        }

        val line2 = if (shouldIncludeResolvedEquation) {
            "$left = $leftAnswer\n$right = $rightAnswer"
        } else {
            "$left, $rightAnswer"
        }

        return BalanceState(
            firstAnswer = leftAnswer,
            secondAnswer = rightAnswer,
            typeAnswer = typeAnswer.toByte(),
            typeQuestion = typeQuestion.toByte(),
            firstQuestion = left,
            secondQuestion = right,
            questionText = line2
        )
    }
}
