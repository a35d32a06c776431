/*
 * Sealed base of the Expression and Value nodes; format prints a node and hides one chosen Value.
 */
package de.dralelia.brainstorm.expgenerator

sealed class Operand {
    abstract fun format(valueToReplace: Value): String
}
