/*
 * Integer leaf whose format prints "?" only for the identical instance, since equals is inherited.
 */
package de.dralelia.brainstorm.expgenerator

class Value(val value: Int) : Operand() {
    override fun format(valueToReplace: Value): String = if (this == valueToReplace) "?" else "$value"

    override fun toString(): String {
        return "$value"
    }
}
