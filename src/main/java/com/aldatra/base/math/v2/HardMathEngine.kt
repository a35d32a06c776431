/*
 * Holds a fixed difficulty ladder plus per-instance generation state: a level counter starting at
 * zero and an ExpressionGenerator. The generator is handed the same Random object the engine
 * keeps, so both draw from one random sequence.
 */
package com.aldatra.base.math.v2

import java.util.Random

internal class HardMathEngine {

    private val random = Random()
    private var level = 0
    private val expressionGenerator = ExpressionGenerator(random)

    /**
     * The ladder lives in the companion object, so it is built once and shared by every engine
     * instance rather than rebuilt for each one.
     */
    companion object {
        // Twenty-four steps in order. Each pairs an Int with seven GenerationAttributes ints. The
        // second and third of those range from 5 and 10 in the first step to 300 and 500 in the
        // last, and the last four always sum to 100, e.g. 40+40+10+10 or 30+30+25+15.
        private val ladder = listOf(
            LadderStep(2, GenerationAttributes(3, 5, 10, 40, 40, 10, 10)),
            LadderStep(2, GenerationAttributes(3, 10, 16, 30, 30, 25, 15)),
            LadderStep(3, GenerationAttributes(3, 14, 19, 30, 30, 25, 15)),
            LadderStep(4, GenerationAttributes(4, 12, 15, 40, 40, 10, 10)),
            LadderStep(4, GenerationAttributes(4, 15, 20, 30, 30, 20, 20)),
            LadderStep(4, GenerationAttributes(4, 20, 24, 25, 25, 25, 25)),
            LadderStep(3, GenerationAttributes(3, 30, 36, 40, 30, 15, 15)),
            LadderStep(5, GenerationAttributes(3, 36, 45, 25, 25, 25, 25)),
            LadderStep(6, GenerationAttributes(4, 30, 40, 25, 25, 25, 25)),
            LadderStep(6, GenerationAttributes(5, 10, 20, 40, 40, 10, 10)),
            LadderStep(6, GenerationAttributes(5, 20, 30, 25, 25, 25, 25)),
            LadderStep(6, GenerationAttributes(5, 30, 50, 25, 25, 25, 25)),
            LadderStep(10, GenerationAttributes(4, 50, 60, 25, 25, 25, 25)),
            LadderStep(10, GenerationAttributes(6, 30, 50, 25, 25, 25, 25)),
            LadderStep(10, GenerationAttributes(5, 50, 80, 25, 25, 25, 25)),
            LadderStep(10, GenerationAttributes(4, 80, 120, 25, 25, 25, 25)),
            LadderStep(6, GenerationAttributes(3, 100, 140, 25, 25, 25, 25)),
            LadderStep(20, GenerationAttributes(4, 100, 180, 25, 25, 25, 25)),
            LadderStep(20, GenerationAttributes(5, 120, 200, 25, 25, 25, 25)),
            LadderStep(50, GenerationAttributes(4, 150, 250, 25, 25, 25, 25)),
            LadderStep(40, GenerationAttributes(5, 180, 280, 25, 25, 25, 25)),
            LadderStep(40, GenerationAttributes(4, 240, 300, 25, 25, 25, 25)),
            LadderStep(60, GenerationAttributes(5, 250, 300, 25, 25, 25, 25)),
            LadderStep(60, GenerationAttributes(4, 300, 500, 25, 25, 25, 25)),
        )
    }
}
