/*
 * Parcelable starting complexity, score and level, passed through intent extras and then fragment
 * arguments.
 */
package de.dralelia.brainstorm.ui.memo

import android.os.Parcelable
import de.dralelia.brainstorm.ui.memo.generator.PowerMemoComplexity
import kotlinx.parcelize.Parcelize

@Parcelize
data class PowerMemoInitialStateGame(
    val complexity: PowerMemoComplexity,
    val initialComplexityScore: Int,
    val initialLevel: Int
) : Parcelable
