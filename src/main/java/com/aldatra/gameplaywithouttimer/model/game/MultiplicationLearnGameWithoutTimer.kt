/*
 * Drills multiplication with a fixed first factor, maxValue, and a second factor drawn at random
 * from 1 to 10, each used once. generateQuestion stores complication as level, then buildQuestion
 * draws operands, copies them and their product into inherited fields and returns the question
 * text. isValid turns false once the ten factors are used up.
 */
package com.aldatra.gameplaywithouttimer.model.game

import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.base.BrainGameWithoutTimer

import java.util.Locale

import timber.log.Timber

class MultiplicationLearnGameWithoutTimer :
    BrainGameWithoutTimer() {

    var maxValue = 10
    val pendingFactors = (1..10).toMutableList()

    override fun generateQuestion(complication: Int, level: Int): String {
        this.level = complication
        return buildQuestion().also { question = it }
    }

    override fun buildQuestion(): String {
        generateOperands(level)
        firstOperand = pendingFirst
        secondOperand = pendingSecond
        answer = pendingFirst * pendingSecond
        // For maxValue 10 and factor 3 the text is "10 × 3 = %s", keeping a literal %s.
        return String.format(Locale.ENGLISH, "%s %s %s %s %s", firstOperand, "\u00d7", secondOperand, "=", "%s")
    }

    override fun getComplicationType(): ComplicationWithoutTimer.ComplicationType {
        return ComplicationWithoutTimer.ComplicationType.MULTIPLICATION
    }

    override fun isValid(): Boolean = pendingFactors.isNotEmpty()

    override fun generateOperands(level: Int) {
        Timber.tag("MultiplicationLearnGame").d("getMultiplyQuestionPair size = ${pendingFactors.size}")
        getMultiplyQuestionPair().also {
            // An empty pool gives 0 × 0 with answer 0.
            pendingFirst = it?.first ?: 0
            pendingSecond = it?.second ?: 0
        }
    }

    private fun getMultiplyQuestionPair() = if(pendingFactors.isNotEmpty()) {
        pendingFactors.random().also { pendingFactors.remove(it) }.let { maxValue to it }
    } else null
}
