/*
 * Builds a BalanceState for a comparison question from two expressions and their values.
 * createBalanceState picks a side at random, encodes the correct answer relative to that side, and
 * formats the display text with or without the values.
 */
package com.aldatra.base.math

import java.util.Random

object BalanceMath {

    fun createBalanceState(
        firstQuestion: String,
        secondQuestion: String,
        firstAnswer: Int,
        secondAnswer: Int,
        withEquation: Boolean
    ): BalanceState {
        // side is 1 or 2 with equal odds, drawn from a new Random on each call, and inverseSide is
        // the other one.
        val side = Random().nextInt(2) + 1
        val inverseSide = if (side == 1) 2 else 1
        // 1 when both answers are equal, otherwise 0 or 2 depending on the chosen side
        val typeAnswer = when {
            // For example, with 7 against 3, side 1 gives 0 and side 2 gives 2.
            firstAnswer > secondAnswer -> if (side == 1) 0 else 2
            // For example, with 3 against 7, side 1 makes inverseSide 2 and gives 2, while side 2
            // gives 0.
            firstAnswer < secondAnswer -> if (inverseSide == 1) 0 else 2
            else -> 1
        }

        // With withEquation set, each expression appears with its value on its own line.
        val questionText = if (withEquation) {
            "$firstQuestion = $firstAnswer\n$secondQuestion = $secondAnswer"
        } else {
            "$firstQuestion, $secondAnswer"
        }

        // typeQuestion stores the side that typeAnswer was computed against, so the two must be
        // read together.
        return BalanceState(
            firstQuestion = firstQuestion,
            secondQuestion = secondQuestion,
            firstAnswer = firstAnswer,
            secondAnswer = secondAnswer,
            typeAnswer = typeAnswer.toByte(),
            typeQuestion = side.toByte(),
            questionText = questionText
        )
    }
}
