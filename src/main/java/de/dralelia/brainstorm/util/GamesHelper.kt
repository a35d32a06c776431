/*
 * Holds one game constant, a multiplication table size of 20.
 */
package de.dralelia.brainstorm.util

object GamesHelper {
    const val MULTIPLICATION_TABLE_SIZE = 20
}
