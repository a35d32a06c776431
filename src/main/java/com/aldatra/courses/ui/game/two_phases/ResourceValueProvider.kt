/*
 * Returns a value taken from the fragment, picked by caseIndex: a color for cases 0 to 2, a list
 * of four answer buttons for case 3, and otherwise a pixel size converted from 10, 20 or 40 dp.
 * Callers must cast the Any result back to the type of their case.
 */
package com.aldatra.courses.ui.game.two_phases

import androidx.core.content.ContextCompat
import com.aldatra.courses.R
import com.aldatra.utils.extensions.dpToPx

/**
 * Supplies colors, the answer buttons and spacings of [CourseGameTwoPhasesFragment], chosen by case index.
 */
class ResourceValueProvider(private val fragment: CourseGameTwoPhasesFragment, private val caseIndex: Int) :
    () -> Any {
    /**
     * Uses requireContext on every call, so it throws if the fragment is not attached.
     */
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> ContextCompat.getColor(fragment.requireContext(), R.color.bg_question_screen_default)
            1 -> ContextCompat.getColor(fragment.requireContext(), R.color.bg_number_incorrect)
            2 -> ContextCompat.getColor(fragment.requireContext(), R.color.bg_number_correct)
            // The order is first, third, fourth, second, not the buttons' numbering.
            3 -> listOf(
                fragment.binding.firstAnswerButton,
                fragment.binding.thirdAnswerButton,
                fragment.binding.fourthAnswerButton,
                fragment.binding.secondAnswerButton
            )
            4 -> fragment.requireContext().dpToPx(10f).toInt()
            5 -> fragment.requireContext().dpToPx(20f).toInt()
            else -> fragment.requireContext().dpToPx(40f).toInt()
        }
    }
}
