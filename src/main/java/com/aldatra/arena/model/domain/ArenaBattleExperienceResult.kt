/*
 * Holds a finished arena battle's outcome, both sides, their scores and gained experience,
 * parcelable for passing between Android components.
 */
package com.aldatra.arena.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArenaBattleExperienceResult(
    val battleResult: ArenaBattleResult,
    var experience: Int,
    val competitor: ArenaCompetitor,
    val user: ArenaUser,
    val userScore: Int,
    val competitorScore: Int,
    var globalExperienceCount: Int?,
    var globalCoinsCount: Int?
) : Parcelable
