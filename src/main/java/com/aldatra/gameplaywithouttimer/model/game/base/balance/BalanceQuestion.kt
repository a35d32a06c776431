/*
 * Parcelable record of one balance question: two type codes, two display strings and two Int
 * answers.
 */
package com.aldatra.gameplaywithouttimer.model.game.base.balance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BalanceQuestion(
    val typeAnswer: Int,
    val typeQuestion: Int,
    val firstQuestion: String,
    val secondQuestion: String,
    val firstAnswer: Int,
    val secondAnswer: Int
) : Parcelable {
}
