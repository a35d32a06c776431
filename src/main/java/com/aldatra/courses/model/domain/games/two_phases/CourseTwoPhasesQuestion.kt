/*
 * Describes a two-phase arithmetic question: its type, two operand numbers and a separate mutable
 * answer list for each phase.
 */
package com.aldatra.courses.model.domain.games.two_phases

data class CourseTwoPhasesQuestion(
    val type: CourseTwoPhasesQuestionType,
    val question: String,
    val firstNumber: Int,
    val secondNumber: Int,
    val firstPhaseAnswers: ArrayList<CourseTwoPhaseQuestionAnswer>,
    val secondPhaseAnswers: ArrayList<CourseTwoPhaseQuestionAnswer>
)
