/*
 * Running score snapshot, emitted after loading and after each checked answer.
 */
package com.aldatra.courses.ui.game.model

data class GameScoreModel(
    val nextQuestionsIndex: Int,
    val allQuestionsCount: Int,
    val rightAnswersCount: Int,
    val wrongAnswersCount: Int,
)
