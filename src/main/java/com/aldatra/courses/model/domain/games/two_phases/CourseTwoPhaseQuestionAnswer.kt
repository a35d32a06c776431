/*
 * Represents one selectable answer in a two-phase question, with a correctness flag and an order
 * list.
 */
package com.aldatra.courses.model.domain.games.two_phases

data class CourseTwoPhaseQuestionAnswer(
    val index: Int,
    val answerText: String,
    val isCorrect: Boolean,
    val order: List<Int>
) {
    /**
     * Builds a plain answer that is not correct and whose order holds only 0.
     */
    constructor(index: Int, answerText: String) : this(
        index = index,
        answerText = answerText,
        order = listOf(0),
        isCorrect = false
    )
}
