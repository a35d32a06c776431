/*
 * Parcelable arena opponent profile: response speed, correct-answer chance, level, name resource
 * and an optional avatar.
 */
package com.aldatra.arena.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArenaCompetitor(
    val responseSpeedInMillis: Long,
    val correctAnswerProbability: Int,
    val level: Int,
    val competitorNameResId: Int,
    val avatarResId: Int?,
) : Parcelable
