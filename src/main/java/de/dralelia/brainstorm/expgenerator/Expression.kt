/*
 * A binary node of the expression tree that prints itself as infix text. Whether each child needs
 * parentheses is worked out once, at construction. format prints the same text as toString, except
 * that one chosen Value appears as "?".
 */
package de.dralelia.brainstorm.expgenerator

class Expression(val left: Operand, val right: Operand, val operator: Operator) : Operand() {

    private val leftNeedsParens = needsParens(left)
    private val rightNeedsParens = needsParens(right)

    private fun needsParens(child: Operand): Boolean {
        return when(child) {
            is Value -> false
            is Expression -> {
                val op1Prec = this.operator.precedence
                val op2Prec = child.operator.precedence

                // Subtraction and division also bracket children of equal precedence, so
                // SUBTRACTION over an ADDITION child prints a - (b + c). Other operators bracket
                // only children of lower precedence, as in (a + b) × c.
                if (this.operator == Operator.SUBTRACTION || this.operator == Operator.DIVISION) {
                    op1Prec >= op2Prec
                } else {
                    op1Prec > op2Prec
                }
            }
        }
    }

    override fun format(valueToReplace: Value): String {
        val leftStr = if (leftNeedsParens) "(${left.format(valueToReplace)})" else left.format(valueToReplace)
        val rightStr = if (rightNeedsParens) "(${right.format(valueToReplace)})" else right.format(valueToReplace)

        return "$leftStr $operator $rightStr"
    }

    override fun toString(): String {
        val leftStr = if (leftNeedsParens) "($left)" else "$left"
        val rightStr = if (rightNeedsParens) "($right)" else "$right"

        return "$leftStr $operator $rightStr"
    }
}
