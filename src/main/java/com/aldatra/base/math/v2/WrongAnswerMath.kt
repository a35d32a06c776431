/*
 * Produces integer distractors for math questions from a correct answer or an OperationQuestion.
 * getWrongAnswers picks a fixed pattern based on the operation and the template's shape.
 * generateWrongAnswers draws random nearby values through randomNearbyAnswer until it has four
 * distinct ones. No state is kept between calls.
 */
package com.aldatra.base.math.v2

import java.util.Random

object WrongAnswerMath {
    /**
     * Each of the four slots redraws until the candidate differs from correctAnswer and from every
     * value already taken, so the result holds four distinct wrong values. distant is always false
     * here.
     */
    fun generateWrongAnswers(correctAnswer: Int): List<Int> {
        val results = mutableListOf<Int>()

        repeat(4) {
            var candidate: Int

            do {
                candidate = randomNearbyAnswer(correctAnswer, distant = false)
            } while (candidate == correctAnswer || candidate in results)

            results.add(candidate)
        }

        return results
    }

    /**
     * Returns a random value near [answer]: answer ± 1..3, or answer ± 10 for larger answers.
     * When subtracting would not stay positive, [distant] = true adds instead and
     * [distant] = false returns a random value in 1..5.
     */
    private fun randomNearbyAnswer(answer: Int, distant: Boolean): Int {
        // A new Random is made on every call. range is 1..3 and method is 1..4, so method 4, or
        // methods 2 and 3 below their thresholds, fall to the else branch. Example: answer 2,
        // range 3, not distant gives a random value in 1..5.
        val random = Random()
        val range = random.nextInt(3) + 1

        val method = random.nextInt(4) + 1

        return when {
            method == 1 -> answer + range
            method == 2 && answer > 16 -> answer + 10
            method == 3 && answer > 30 -> answer - 10
            else -> {
                if (distant) {
                    if (answer > range) answer - range else answer + range
                } else {
                    if (range >= answer)
                        random.nextInt(5) + 1
                    else answer - range
                }
            }
        }
    }

    fun getWrongAnswers(question: OperationQuestion): List<Int> {
        return when {
            // The operand patterns apply only when the fifth space-separated token of the template
            // is exactly "%s"; every other template gets the neighbor list.
            question.template.split(" ").let { it.size >= 5 && it[4] == "%s" } -> {
                when (question.operation) {
                    MathOp.MULTIPLICATION -> {
                        val a = question.firstOperand
                        val b = question.secondOperand
                        // Example: 3 × 4 gives 8, 16, 9, 15. Repeated values and the answer itself
                        // are dropped, and the list is filled from the neighbor list.
                        (listOf(((a - 1) * b), ((a + 1) * b), ((b - 1) * a), ((b + 1) * a)) +
                            getNeighborAnswers(question.answer))
                            .filter { it != question.answer }.distinct().take(4)
                    }

                    MathOp.DIVISION -> {
                        listOf(
                            question.answer - 2,
                            question.answer - 1,
                            question.answer + 1,
                            question.answer + 2
                        )
                    }

                    else -> getNeighborAnswers(question.answer)
                }

            }

            else -> getNeighborAnswers(question.answer)
        }
    }


    private fun getNeighborAnswers(curentQuestinAnswer: Int): List<Int> {
        return listOf(
            curentQuestinAnswer - 1,
            curentQuestinAnswer + 1,
            curentQuestinAnswer - 2,
            curentQuestinAnswer + 2,
            curentQuestinAnswer - 10,
            curentQuestinAnswer + 10
        )
    }
}
