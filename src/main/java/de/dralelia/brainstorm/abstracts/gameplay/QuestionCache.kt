/*
 * Keeps a plain list of question strings filled by callers. It reports whether a candidate, or its
 * text reversed character by character, is already in the list.
 */
package de.dralelia.brainstorm.abstracts.gameplay

import android.text.TextUtils

/**
 * Checks questions against the cached ones, also in reversed form.
 */
class QuestionCache {

    val questions: MutableList<String> = ArrayList()


    fun containsQuestion(question: String?): Boolean {
        var result = false
        // A null or empty question returns false, and so does an empty cache.
        if (!TextUtils.isEmpty(question)) {
            if (questions.isNotEmpty()) {
                val forwardQuestion = question
                val stringBuilder = StringBuilder(question!!)
                // Reversal works by character, so "12+3" becomes "3+21", not "3+12".
                val reverseQuestion = stringBuilder.reverse().toString()
                result =
                    questions.contains(forwardQuestion) || questions.contains(reverseQuestion)
            }
        }
        return result
    }

}
