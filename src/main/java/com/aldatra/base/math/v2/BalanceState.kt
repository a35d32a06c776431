/*
 * Holds one balance puzzle as built by BalanceMath.createBalanceState, including both sides and
 * the display text.
 */
package com.aldatra.base.math.v2

internal data class BalanceState(
    val firstQuestion: String,
    val secondQuestion: String,
    val firstAnswer: Int,
    val secondAnswer: Int,
    val typeAnswer: Byte,
    val typeQuestion: Byte,
    val questionText: String
)
