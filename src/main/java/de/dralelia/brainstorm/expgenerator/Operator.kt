/*
 * Defines the operators as parcelable singletons. Each one carries a precedence, which Expression
 * uses for bracketing, and a symbol from toString, which Expression prints between its operands.
 */
package de.dralelia.brainstorm.expgenerator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * UNKNOWN at -1 and EQUALITY at 0 rank below every arithmetic operator.
 */
sealed class Operator(val precedence: Int) : Parcelable {
    @Parcelize
    object UNKNOWN : Operator(-1) {
        override fun toString() = "unknown"
    }

    @Parcelize
    object ADDITION : Operator(1) {
        override fun toString() = "+"
    }

    @Parcelize
    object SUBTRACTION : Operator(1) {
        override fun toString() = "-"
    }

    @Parcelize
    object MULTIPLICATION : Operator(2) {
        override fun toString() = "×"
    }

    @Parcelize
    object DIVISION : Operator(2) {
        override fun toString() = "÷"
    }

    @Parcelize
    object EQUALITY : Operator(0) {
        override fun toString() = "="
    }
}
