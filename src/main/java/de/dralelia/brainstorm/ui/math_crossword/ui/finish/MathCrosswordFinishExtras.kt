/*
 * What MathCrosswordFinishActivity reads from its intent: the level result under GAME_STATE and
 * the interstitial counter under INTERSTITIAL_COUNT.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.finish

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat
import kotlinx.parcelize.Parcelize

const val GAME_STATE = "game_state"
const val INTERSTITIAL_COUNT = "interstitial_count"

@Parcelize
data class GameState(val isWin: Boolean) : Parcelable {
    fun isWinLevel(): Boolean = isWin
}

internal inline fun <reified T : Parcelable> Intent.getParcelableExtraInlined(name: String): T? =
    IntentCompat.getParcelableExtra(this, name, T::class.java)
