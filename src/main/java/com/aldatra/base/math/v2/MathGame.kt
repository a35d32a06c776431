/*
 * Lists every math game mode as a sealed interface, so a when over MathGame can be exhaustive;
 * objects take no settings and data classes carry each mode's parameters.
 */
package com.aldatra.base.math.v2

sealed interface MathGame {
    object LevelTrueFalse : MathGame
    object OtherBalance : MathGame
    object ArenaBalance : MathGame
    data class QuickMultiplication(val maxNumber: Int) : MathGame
    data class LevelOperation(val level: Int) : MathGame
    data class ArenaOperations(val startLevel: Int, val minNumber: Int, val maxNumber: Int) : MathGame
    /**
     * Only staticNumber must be given; division defaults to false and tableSize to 10.
     */
    data class Learn(val division: Boolean = false, val staticNumber: Int, val tableSize: Int = 10) : MathGame

    object HardMath : MathGame

    data class Operations(
        val operations: List<Any>,
        val presentation: MathPresentation,
        val minNumber: Int,
        val maxNumber: Int,
    ) : MathGame
}
