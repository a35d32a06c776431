/*
 * Abstract game with a mutable level and a question-generating hook that subclasses implement.
 */
package com.aldatra.gameplaywithouttimer.model

abstract class QuestionGameWithoutTimer : GameWithoutTimer() {
    @JvmField
    var level = 0

    abstract fun generateQuestion(complication: Int, level: Int): String
}
