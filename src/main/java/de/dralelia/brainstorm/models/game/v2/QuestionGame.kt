/*
 * Base for question games: generateLevel builds a question that expression, options, correctAnswer
 * and getHintText then describe. level starts at 0 and is writable, overriding EndlessGame's
 * read-only one; getHintText returns empty text unless it is overridden.
 */
package de.dralelia.brainstorm.models.game.v2

import android.content.Context

abstract class QuestionGame : Game(), EndlessGame {
    override var level = 0
    abstract val options: ArrayList<Int>

    open var answer: String? = null
    abstract val expression: String
    abstract val correctAnswer: Int
    var hint: CharSequence = ""

    open fun getHintText(context: Context): CharSequence {
        return ""
    }

    abstract fun generateLevel(level: Int): String

    abstract val subtitle: String
}
