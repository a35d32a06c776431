/*
 * Immutable level description with content source, hint resource names and tracking name,
 * parcelable so Android components can pass it.
 */
package de.dralelia.brainstorm.ui.brainover.data.levels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameLevel(
    val levelNumber: Int,
    val levelIndex: Int,
    val isFromAssets: Boolean,
    val url: String,
    val hintLevelResName: String,
    val hintLevelImageResName: String,
    val trackingLevelName: String
) : Parcelable
