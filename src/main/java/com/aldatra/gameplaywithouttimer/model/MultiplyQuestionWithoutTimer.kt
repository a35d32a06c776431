/*
 * Parcelable record of one multiplication question, with the user's answer and the correct answer,
 * all as strings.
 */
package com.aldatra.gameplaywithouttimer.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiplyQuestionWithoutTimer(
    val question: String,
    val userAnswer: String,
    val correctAnswer: String,
) : Parcelable
