package de.dralelia.brainstorm.models.game.v2

import android.content.Context
import android.text.Html
import android.util.Log

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.expgenerator.Expression
import de.dralelia.brainstorm.expgenerator.GenerationAttributes
import de.dralelia.brainstorm.expgenerator.Generator
import de.dralelia.brainstorm.expgenerator.Operand
import de.dralelia.brainstorm.expgenerator.Operator
import de.dralelia.brainstorm.expgenerator.Value
import de.dralelia.brainstorm.util.HtmlUtils

import java.util.Random

/**
 * Builds an equation, then hides one of its values as the question.
 */
open class SimpleMathGame : QuestionGame() {
    val random = Random()
    private val generator = Generator(random)

    override val options: ArrayList<Int>
        get() {
            // Seeded with the correct answer so no wrong option can equal it.
            val options: MutableSet<Int> = mutableSetOf(correctAnswer)

            val optionsGenerated = ArrayList<Int>()

            // Adds four distinct wrong values, always drawn from baseAttributes' range of 1 to 20,
            // whatever the level. The loop only ends if that range still has a free value.
            repeat(4) {
                var optionValue: Int
                do {
                    optionValue = generator.randomInRange(
                        baseAttributes.lower_bound,
                        baseAttributes.upper_bound
                    )
                } while (options.contains(optionValue))

                options += optionValue
                optionsGenerated += optionValue
            }

            // Only the wrong values are returned; the correct answer is not in this list.
            return optionsGenerated
        }

    override val expression: String
        get() = if (answerValue != null && rootExpression != null) {
            rootExpression!!.format(answerValue!!)
        } else {
            rootExpression.toString()
        }

    override val correctAnswer: Int
        get() = answerValue!!.value

    override fun getHintText(context: Context): CharSequence {
        val colorHtml = HtmlUtils.getHtmlColor(context, R.color.colorAccent)
        val formattedCorrectAnswer = correctAnswer.toString()
        // Puts the answer, in the accent color, in place of the '?' mark in the expression text.
        return Html.fromHtml(
            expression.replace("?", "%s").format("<font color=\"$colorHtml\">$formattedCorrectAnswer</font>")
        )
    }

    override fun generateLevel(level: Int): String {
        // Stores the level first so that level reads match the question built here.
        this.level = level

        val expressionGenerationAttributes = getGenerationAttrsByLevelNumber(level)

        // The answer is drawn first, and the generator builds the left side to equal it.
        val answer: Int = generator.randomInRange(
            expressionGenerationAttributes.lower_bound,
            expressionGenerationAttributes.upper_bound
        )
        // The whole equation is left side = answer value, joined by the equality operator.
        rootExpression = Expression(
            generator.generate(expressionGenerationAttributes.nodes, expressionGenerationAttributes, answer),
            Value(answer),
            Operator.EQUALITY.instance,
        )

        val allVariables = ArrayList<Operand>()
        // Collects every leaf value, including the right-hand result, so any of them can be the
        // hidden one.
        collectValues(rootExpression!!, allVariables)

        // One leaf picked at random becomes the unknown; the cast holds because collectValues adds
        // only Values.
        answerValue = allVariables.shuffled(random)[0] as Value

        Log.d("SimpleMathGame", "right answer = $correctAnswer")
        return expression
    }

    override val subtitle: String
        get() = ""

    /**
     * Used only for the range of the wrong options, not for building the expression.
     */
    private val baseAttributes: GenerationAttributes =
        GenerationAttributes(
            nodes = 3,
            lower_bound = 1,
            upper_bound = 20,
            plus = 40,
            minus = 40,
            multiplication = 20,
            division = 0,
        )

    /**
     * Bands are used in order; a band's upper level is the sum of its levelCount and all earlier
     * ones. So levels 1 to 2 use the first band, 3 to 4 the second, and 5 to 7 the third.
     */
    private val levelAttributes: ArrayList<ComplicationGeneratorAttr> = arrayListOf(
        // Each item covers levelCount consecutive levels
        ComplicationGeneratorAttr(
            levelCount = 2,
            generationAttributes = GenerationAttributes(
                nodes = 3,
                lower_bound = 5,
                upper_bound = 10,
                plus = 40,
                minus = 40,
                multiplication = 10,
                division = 10,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 2,
            generationAttributes = GenerationAttributes(
                nodes = 3,
                lower_bound = 10,
                upper_bound = 16,
                plus = 30,
                minus = 30,
                multiplication = 25,
                division = 15,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 3,
            generationAttributes = GenerationAttributes(
                nodes = 3,
                lower_bound = 14,
                upper_bound = 19,
                plus = 30,
                minus = 30,
                multiplication = 25,
                division = 15,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 4,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lower_bound = 12,
                upper_bound = 15,
                plus = 40,
                minus = 40,
                multiplication = 10,
                division = 10,
            )
        ), ComplicationGeneratorAttr(
            levelCount = 4,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lower_bound = 15,
                upper_bound = 20,
                plus = 30,
                minus = 30,
                multiplication = 20,
                division = 20,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 4,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lower_bound = 20,
                upper_bound = 24,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 3,
            generationAttributes = GenerationAttributes(
                nodes = 3,
                lower_bound = 30,
                upper_bound = 36,
                plus = 40,
                minus = 30,
                multiplication = 15,
                division = 15,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 5,
            generationAttributes = GenerationAttributes(
                nodes = 3,
                lower_bound = 36,
                upper_bound = 45,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 6,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lower_bound = 30,
                upper_bound = 40,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 6,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lower_bound = 10,
                upper_bound = 20,
                plus = 40,
                minus = 40,
                multiplication = 10,
                division = 10,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 6,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lower_bound = 20,
                upper_bound = 30,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 6,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lower_bound = 30,
                upper_bound = 50,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 10,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lower_bound = 50,
                upper_bound = 60,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 10,
            generationAttributes = GenerationAttributes(
                nodes = 6,
                lower_bound = 30,
                upper_bound = 50,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 10,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lower_bound = 50,
                upper_bound = 80,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 10,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lower_bound = 80,
                upper_bound = 120,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 6,
            generationAttributes = GenerationAttributes(
                nodes = 3,
                lower_bound = 100,
                upper_bound = 140,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 20,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lower_bound = 100,
                upper_bound = 180,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 20,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lower_bound = 120,
                upper_bound = 200,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 50,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lower_bound = 150,
                upper_bound = 250,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 40,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lower_bound = 180,
                upper_bound = 280,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 40,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lower_bound = 240,
                upper_bound = 300,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 60,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lower_bound = 250,
                upper_bound = 300,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 60,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lower_bound = 300,
                upper_bound = 500,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25,
            ),
        )
    )

    /**
     * Both stay null until the first generateLevel call.
     */
    private var rootExpression: Expression? = null
    private var answerValue: Value? = null

    companion object {
        /**
         * Walks the tree left before right, adding leaf Values and recursing into sub-expressions.
         * Other operand kinds are skipped.
         */
        fun collectValues(expression: Expression, values: ArrayList<Operand>) {
            val left = expression.left
            if (left is Value) {
                values.add(left)
            } else if (left is Expression) {
                collectValues(left, values)
            }
            val right = expression.right
            if (right is Value) {
                values.add(right)
            } else if (right is Expression) {
                collectValues(right, values)
            }
        }
    }

    /**
     * Level 1 is the first level. Level 0 and negative levels also use the first band.
     */
    private fun getGenerationAttrsByLevelNumber(level: Int): GenerationAttributes {
        var startIndex = 0

        var result: GenerationAttributes? = null

        for (i in levelAttributes) {
            startIndex += i.levelCount

            // Takes the first band whose cumulative end reaches the level. Example: level 5 gives
            // ends 2 and 4, which are too low, then 7, so the third band is used.
            if (level <= startIndex) {
                Log.d("SimpleMathGame", "getGenerationAttrsByLevelNumber level = $level startIndex = $startIndex")
                result = i.generationAttributes
                break
            }
        }
        // Past the last band (beyond level 447), random attributes are built on each call.
        // Example: base 350 gives bounds 350 to 700.
        return result ?: run {
            val range = 200
            // Gives 3 to 5 nodes.
            val nodes = Random().nextInt(3) + 3
            // Base is from 300 to 499, so the upper bound is twice that, from 600 to 998.
            val base = Random().nextInt(range) + 300

            GenerationAttributes(
                nodes = nodes,
                lower_bound = base,
                upper_bound = base * 2,
                plus = 25,
                minus = 25,
                multiplication = 25,
                division = 25
            )
        }
    }
}
