/*
 * Lists the arithmetic kinds a two-phase question can pose: three kinds of addition and digit
 * multiplication.
 */
package com.aldatra.courses.model.domain.games.two_phases

enum class CourseTwoPhasesQuestionType {
    DIGITS_ADDITION,
    TWO_DIGIT_NUMBERS_ADDITION,
    THREE_DIGIT_NUMBERS_ADDITION,

    DIGITS_MULTIPLICATION
}
