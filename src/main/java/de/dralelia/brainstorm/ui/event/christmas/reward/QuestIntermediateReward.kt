/*
 * Pairs a QuestReward with whether it has already been claimed, and can be passed between Android
 * components as a Parcelable.
 */
package de.dralelia.brainstorm.ui.event.christmas.reward

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestIntermediateReward(
    val questReward: QuestReward,
    val isAlreadyClaimed: Boolean
) : Parcelable
