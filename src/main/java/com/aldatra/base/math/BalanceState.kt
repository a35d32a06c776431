/*
 * Immutable result of createBalanceState: the expressions, their values, the encoded side and
 * answer, and the display text.
 */
package com.aldatra.base.math

data class BalanceState(
    val firstQuestion: String,
    val secondQuestion: String,
    val firstAnswer: Int,
    val secondAnswer: Int,
    val typeAnswer: Byte,
    val typeQuestion: Byte,
    val questionText: String,
)
