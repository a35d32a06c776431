/*
 * Forwards a tapped answer view to the fragment's view model; the view's tag must hold a
 * CourseTwoPhaseQuestionAnswer, or the cast throws.
 */
package com.aldatra.courses.ui.game.two_phases

import android.view.View
import com.aldatra.courses.model.domain.games.two_phases.CourseTwoPhaseQuestionAnswer

class AnswerClickListener(private val fragment: CourseGameTwoPhasesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val answer = v.tag as CourseTwoPhaseQuestionAnswer
        fragment.viewModel.onNextAnswer(answer)
    }
}
