/*
 * An expression tree whose operands are either MathValue leaves or nested MathExpression nodes,
 * printed in infix form with one chosen leaf shown as ?. Parentheses are decided once, at
 * construction, from operator priorities. collectValues lists the leaves in the same left-to-right
 * order in which format prints them.
 */
package com.aldatra.base.math

internal class MathExpression(
    val left: Any,
    val right: Any,
    val sign: MathSign
) {
    val leftNeedsParens: Boolean = needsParentheses(left, sign)
    val rightNeedsParens: Boolean = needsParentheses(right, sign)

    // Collects all values of the expression tree, left to right
    fun collectValues(arenaValues: ArrayList<MathValue>) {
        if (this.left is MathValue) arenaValues.add(left)
        else if (this.left is MathExpression) left.collectValues(arenaValues)
        if (this.right is MathValue) arenaValues.add(right)
        else if (this.right is MathExpression) right.collectValues(arenaValues)
    }

    fun format(hiddenValue: MathValue): String {
        val leftText = operandToString(this.left, leftNeedsParens, hiddenValue)
        val rightText = operandToString(this.right, rightNeedsParens, hiddenValue)
        return "$leftText ${sign.symbol()} $rightText"
    }

    private companion object {
        // Helper function for AST printing
        fun operandToString(operand: Any, needsParens: Boolean, hiddenValue: MathValue): String {
            val text: String = when (operand) {
                is MathValue -> {
                    // Compared by identity, so only the chosen leaf instance is hidden, even if
                    // another leaf holds the same number.
                    if (operand === hiddenValue) "?" else operand.number.toString()
                }

                is MathExpression -> operand.format(hiddenValue)
                else -> operand.toString()
            }
            return if (needsParens) "($text)" else text
        }

        fun needsParentheses(o: Any, sign: MathSign): Boolean {
            if (o !is MathExpression) return false
            // For subtraction and division, a child of equal priority is also wrapped, on either
            // side. For other signs only a child of lower priority is wrapped.
            return if (sign == MathSign.SUBTRACTION || sign == MathSign.DIVISION) sign.priority() >= o.sign.priority()
            else sign.priority() > o.sign.priority()
        }
    }
}
