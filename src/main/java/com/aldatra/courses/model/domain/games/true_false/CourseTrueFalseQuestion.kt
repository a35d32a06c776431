/*
 * Holds one true/false question with an optional header, an explanation text and its correct
 * verdict.
 */
package com.aldatra.courses.model.domain.games.true_false

data class CourseTrueFalseQuestion(
    val questionHeader: String?,
    val question: String,
    val answerText: String,
    val isTrue: Boolean,
)
