/*
 * Produces arithmetic questions with one number hidden. generateLevel picks GenerationAttributes
 * for the level, asks Generator for a subtree, joins it to Value(answer) with Operator.EQUALITY,
 * then chooses one Value leaf of that tree as answerValue. expression, correctAnswer, options and
 * getHintText all read the rootExpression and answerValue it leaves behind, so generateLevel must
 * run first, and each new call replaces the previous question. The shared random feeds the
 * generator, the distractor draws and the leaf shuffle.
 */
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

open class SimpleMathGame : QuestionGame() {
    /**
     * Handed to Generator and used for the leaf shuffle, so the randomness here comes from this
     * one instance, apart from the fallback in getGenerationAttrsByLevelNumber, which makes fresh
     * Random objects.
     */
    val random = Random()
    private val generator = Generator(random)

    /**
     * Recomputed on every read, so two reads return different lists. The result holds four
     * distinct distractors and never correctAnswer itself; a caller that wants the right answer
     * among the choices must add it. Because correctAnswer is read first, this throws before
     * generateLevel has run.
     */
    override val options: ArrayList<Int>
        get() {
            // Seeded with correctAnswer so the draw loop rejects it, and it grows with every
            // accepted value so no distractor repeats.
            val options: MutableSet<Int> = mutableSetOf(correctAnswer)

            // Holds only the new values, in draw order; the seed set is not returned.
            val optionsGenerated = ArrayList<Int>()

            repeat(4) {
                var optionValue: Int
                do {
                    // Draws within the baseAttributes bounds of 1 and 20, not the level's bounds,
                    // so distractors stay small even when a high level makes the answer around
                    // 250. The range must hold at least four values other than correctAnswer, or
                    // this loop never ends.
                    optionValue = generator.randomInRange(
                        baseAttributes.lowerBound,
                        baseAttributes.upperBound
                    )
                } while (options.contains(optionValue))

                options += optionValue
                optionsGenerated += optionValue
            }

            return optionsGenerated
        }

    /**
     * Once a question exists, formats the tree with answerValue as the hidden value; getHintText
     * relies on that hidden spot appearing as "?".
     */
    override val expression: String
        get() = if (answerValue != null && rootExpression != null) {
            rootExpression!!.format(answerValue!!)
        } else {
            // Reached before generateLevel; Kotlin's toString on a null receiver gives the text
            // null.
            rootExpression.toString()
        }

    /**
     * Throws NullPointerException until generateLevel has set answerValue.
     */
    override val correctAnswer: Int
        get() = answerValue!!.value

    /**
     * Rebuilds the question with the hidden answer filled in and coloured. Every "?" becomes %s
     * and String.format inserts one font tag, so the expression should carry exactly one "?" and
     * no other % sign, or format can throw. For example, "3 + ? = 7" becomes "3 + %s = 7" and then
     * shows 4 in the accent colour.
     */
    override fun getHintText(context: Context): CharSequence {
        // Resolves R.color.colorAccent into the colour string placed in the font tag.
        val colorHtml = HtmlUtils.getHtmlColor(context, R.color.colorAccent)
        val formattedCorrectAnswer = correctAnswer.toString()
        return Html.fromHtml(
            expression.replace("?", "%s").format("<font color=\"$colorHtml\">$formattedCorrectAnswer</font>")
        )
    }

    /**
     * Builds a fresh question for the given level, overwriting level, rootExpression and
     * answerValue, and returns the displayed expression.
     */
    override fun generateLevel(level: Int): String {
        this.level = level

        // Levels past the 387 that the table covers get randomly made attributes.
        val expressionGenerationAttributes = getGenerationAttrsByLevelNumber(level)

        // The value the right side of the equality will hold, drawn within the level's bounds.
        val answer: Int = generator.randomInRange(
            expressionGenerationAttributes.lowerBound,
            expressionGenerationAttributes.upperBound
        )
        // The left side is the generated subtree, given the level's node count, the attributes and
        // answer; the right side is answer itself.
        rootExpression = Expression(
            generator.generate(expressionGenerationAttributes.nodes, expressionGenerationAttributes, answer),
            Value(answer),
            Operator.EQUALITY,
        )

        // Gathers every Value leaf, including the right-hand Value(answer), so the hidden number
        // can be the result as well as any operand. The list is never empty, because the right
        // side is always a Value.
        val allVariables = ArrayList<Operand>()
        collectValues(rootExpression!!, allVariables)

        // Taking the first item of a shuffled copy picks one leaf uniformly; the cast holds
        // because collectValues adds only Value instances.
        answerValue = allVariables.shuffled(random)[0] as Value

        Log.d("SimpleMathGame", "right answer = $correctAnswer")
        // answerValue is already set, so this returns the formatted text with the hidden value
        // rather than the plain tree.
        return expression
    }

    override val subtitle: String
        get() = ""

    /**
     * In this class only the options getter reads these, and only their two bounds; nodes and
     * probabilities go unused here.
     */
    private val baseAttributes: GenerationAttributes =
        GenerationAttributes(
            nodes = 3,
            lowerBound = 1,
            upperBound = 20,
            additionProbability = 40,
            subtractionProbability = 40,
            multiplicationProbability = 20,
            divisionProbability = 0,
        )

    /**
     * Searched in order against a running total of levelCount: levels 1-2 use the first entry, 3-4
     * the second, 5-7 the third, and the last entry ends at level 387. Bounds do not only rise;
     * levels 34-39 drop to 10-20 with five nodes after 28-33 used 30-40 with four. Each entry's
     * four probabilities add up to 100.
     */
    private val levelAttributes: ArrayList<ComplicationGeneratorAttr> = arrayListOf(
        // Each item covers levelCount consecutive levels
        ComplicationGeneratorAttr(
            levelCount = 2,
            generationAttributes = GenerationAttributes(
                nodes = 3,
                lowerBound = 5,
                upperBound = 10,
                additionProbability = 40,
                subtractionProbability = 40,
                multiplicationProbability = 10,
                divisionProbability = 10,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 2,
            generationAttributes = GenerationAttributes(
                nodes = 3,
                lowerBound = 10,
                upperBound = 16,
                additionProbability = 30,
                subtractionProbability = 30,
                multiplicationProbability = 25,
                divisionProbability = 15,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 3,
            generationAttributes = GenerationAttributes(
                nodes = 3,
                lowerBound = 14,
                upperBound = 19,
                additionProbability = 30,
                subtractionProbability = 30,
                multiplicationProbability = 25,
                divisionProbability = 15,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 4,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lowerBound = 12,
                upperBound = 15,
                additionProbability = 40,
                subtractionProbability = 40,
                multiplicationProbability = 10,
                divisionProbability = 10,
            )
        ), ComplicationGeneratorAttr(
            levelCount = 4,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lowerBound = 15,
                upperBound = 20,
                additionProbability = 30,
                subtractionProbability = 30,
                multiplicationProbability = 20,
                divisionProbability = 20,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 4,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lowerBound = 20,
                upperBound = 24,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 3,
            generationAttributes = GenerationAttributes(
                nodes = 3,
                lowerBound = 30,
                upperBound = 36,
                additionProbability = 40,
                subtractionProbability = 30,
                multiplicationProbability = 15,
                divisionProbability = 15,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 5,
            generationAttributes = GenerationAttributes(
                nodes = 3,
                lowerBound = 36,
                upperBound = 45,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 6,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lowerBound = 30,
                upperBound = 40,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 6,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lowerBound = 10,
                upperBound = 20,
                additionProbability = 40,
                subtractionProbability = 40,
                multiplicationProbability = 10,
                divisionProbability = 10,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 6,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lowerBound = 20,
                upperBound = 30,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 6,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lowerBound = 30,
                upperBound = 50,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 10,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lowerBound = 50,
                upperBound = 60,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 10,
            generationAttributes = GenerationAttributes(
                nodes = 6,
                lowerBound = 30,
                upperBound = 50,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 10,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lowerBound = 50,
                upperBound = 80,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 10,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lowerBound = 80,
                upperBound = 120,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 6,
            generationAttributes = GenerationAttributes(
                nodes = 3,
                lowerBound = 100,
                upperBound = 140,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 20,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lowerBound = 100,
                upperBound = 180,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 20,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lowerBound = 120,
                upperBound = 200,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 50,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lowerBound = 150,
                upperBound = 250,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 40,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lowerBound = 180,
                upperBound = 280,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ),

        ComplicationGeneratorAttr(
            levelCount = 40,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lowerBound = 240,
                upperBound = 300,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 60,
            generationAttributes = GenerationAttributes(
                nodes = 5,
                lowerBound = 250,
                upperBound = 300,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        ), ComplicationGeneratorAttr(
            levelCount = 60,
            generationAttributes = GenerationAttributes(
                nodes = 4,
                lowerBound = 300,
                upperBound = 500,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25,
            ),
        )
    )

    /**
     * Null until generateLevel builds a question; holds the full tree, whose right side is the
     * answer Value.
     */
    private var rootExpression: Expression? = null
    /**
     * One leaf of rootExpression, the number the player must supply; expression formats the tree
     * around it.
     */
    private var answerValue: Value? = null

    companion object {
        /**
         * Walks the tree depth first, left before right, appending each Value leaf to values;
         * operands that are neither Value nor Expression are skipped. It appends without clearing,
         * so a reused list keeps its old items. For a tree whose left is an expression over Value
         * 3 and Value 4 and whose right is Value 7, it adds 3, 4, 7.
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
     * Adds each entry's levelCount to startIndex and returns the first entry whose running total
     * reaches level. For level 5 the totals go 2, 4, 7, so the third entry, with bounds 14 to 19,
     * wins. Level 0 or below matches the first entry.
     */
    private fun getGenerationAttrsByLevelNumber(level: Int): GenerationAttributes {
        var startIndex = 0

        var result: GenerationAttributes? = null

        for (i in levelAttributes) {
            startIndex += i.levelCount

            if (level <= startIndex) {
                Log.d("SimpleMathGame", "getGenerationAttrsByLevelNumber level = $level startIndex = $startIndex")
                result = i.generationAttributes
                break
            }
        }
        // Past level 387 no entry matches, so attributes are made up on each call with even
        // operation odds, and two calls for the same level can differ.
        return result ?: run {
            val range = 200
            // nextInt(3) gives 0 to 2, so 3 to 5 nodes.
            val nodes = Random().nextInt(3) + 3
            // base falls in 300-499, so the upper bound lands between 600 and 998.
            val base = Random().nextInt(range) + 300

            GenerationAttributes(
                nodes = nodes,
                lowerBound = base,
                upperBound = base * 2,
                additionProbability = 25,
                subtractionProbability = 25,
                multiplicationProbability = 25,
                divisionProbability = 25
            )
        }
    }
}
