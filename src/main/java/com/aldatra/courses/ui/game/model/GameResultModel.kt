/*
 * Parcelable final tally of a game: right answers out of all questions.
 */
package com.aldatra.courses.ui.game.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameResultModel(
    val rightAnswersCount: Int,
    val allQuestionsCount: Int
) : Parcelable
