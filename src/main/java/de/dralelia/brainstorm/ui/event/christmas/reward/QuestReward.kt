/*
 * The Parcelable coin and experience amounts granted for a quest.
 */
package de.dralelia.brainstorm.ui.event.christmas.reward

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestReward(
    val coins: Int,
    val experience: Int
) : Parcelable
