/*
 * Models a binary arithmetic expression tree whose operands are MathValue leaves, nested
 * MathExpression nodes or any other object. describe renders the tree recursively as infix text
 * with one chosen leaf hidden as ?, and collectValues gathers the MathValue leaves into a
 * caller-supplied list.
 */
package com.aldatra.base.math.v2

private class MathExpression(
    val left: Any,
    val right: Any,
    val sign: MathSign
) {
    /**
     * Fixed at construction, so describe reuses these flags without re-checking operands.
     */
    val leftNeedsParentheses = needsParentheses(left, sign)
    val rightNeedsParentheses = needsParentheses(right, sign)

    companion object {
        private fun needsParentheses(operand: Any, parentSign: MathSign): Boolean {
            if (operand !is MathExpression) return false
            // A child expression is wrapped when its sign binds weaker than the parent's.
            return when (parentSign) {
                // Under subtraction and division, equal priority is wrapped too,
                // since a-(b-c) differs from a-b-c.
                MathSign.SUBTRACTION, MathSign.DIVISION -> parentSign.priority() >= operand.sign.priority()
                else -> parentSign.priority() > operand.sign.priority()
            }
        }

        // The unknown is matched by identity (===), so only that exact MathValue instance prints
        // as ?, even when another leaf holds an equal value.
        private fun formatOperand(operand: Any, wrap: Boolean, unknown: MathValue): String {
            val text = when (operand) {
                is MathValue -> if (operand === unknown) "?" else operand.value.toString()
                is MathExpression -> operand.describe(unknown)
                else -> operand.toString()
            }
            return if (wrap) "($text)" else text
        }
    }

    /**
     * Appends leaves depth-first, left before right, matching the order describe prints them;
     * duplicates are kept and other operand types are skipped.
     */
    fun collectValues(target: ArrayList<Any>) {
        when (left) {
            is MathValue -> target += left
            is MathExpression -> left.collectValues(target)
        }
        when (right) {
            is MathValue -> target += right
            is MathExpression -> right.collectValues(target)
        }
    }

    fun describe(unknown: MathValue): String {
        val l = formatOperand(left, leftNeedsParentheses, unknown)
        val r = formatOperand(right, rightNeedsParentheses, unknown)
        return "$l ${sign.symbol()} $r"
    }
}
