/*
 * Makes the examples of a Math Sprint game: a sum, difference, product or quotient with a shown
 * result that is right about half of the time. Harder difficulties use more operations and larger
 * numbers, and every level raises the number range a little.
 */
package de.dralelia.brainstorm.ui.math_sprint

import com.aldatra.mathsprint.MathSprintDifficulty
import com.aldatra.mathsprint.domain.model.MathExample
import kotlin.math.abs
import kotlin.random.Random

class MathSprintExpressionSource(private val random: Random = Random.Default) {

    fun next(difficulty: MathSprintDifficulty, level: Int): MathExample {
        val max = when (difficulty) {
            MathSprintDifficulty.EASY -> 10
            MathSprintDifficulty.MEDIUM -> 20
            MathSprintDifficulty.HARD -> 50
        } + 2 * (level - 1)
        val operations = when (difficulty) {
            MathSprintDifficulty.EASY -> "+-"
            MathSprintDifficulty.MEDIUM -> "+-\u00d7"
            MathSprintDifficulty.HARD -> "+-\u00d7\u00f7"
        }
        val operation = operations[random.nextInt(operations.length)]
        val a: Int
        val b: Int
        val result: Int
        when (operation) {
            '+' -> {
                a = random.nextInt(1, max + 1)
                b = random.nextInt(1, max + 1)
                result = a + b
            }
            '-' -> {
                a = random.nextInt(1, max + 1)
                b = random.nextInt(0, a + 1)
                result = a - b
            }
            '\u00d7' -> {
                a = random.nextInt(2, max / 4 + 3)
                b = random.nextInt(2, 10)
                result = a * b
            }
            else -> {
                // Division is built from its result, so it always comes out even.
                b = random.nextInt(2, 10)
                result = random.nextInt(1, max / 4 + 2)
                a = b * result
            }
        }
        val isCorrect = random.nextBoolean()
        val shown = if (isCorrect) result else wrongResult(result)
        return MathExample("$a $operation $b = $shown", isCorrect)
    }

    /** A result 1 to 3 away from the right one, never below zero. */
    private fun wrongResult(result: Int): Int {
        val offset = random.nextInt(1, 4) * if (random.nextBoolean()) 1 else -1
        val wrong = result + offset
        return if (wrong < 0) result + abs(offset) else wrong
    }
}
