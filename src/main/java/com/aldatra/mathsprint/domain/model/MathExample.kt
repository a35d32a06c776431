/*
 * Pairs an expression string with a flag saying whether it is correct.
 */
package com.aldatra.mathsprint.domain.model

class MathExample(@JvmField val expression: String, @JvmField val isCorrect: Boolean)
