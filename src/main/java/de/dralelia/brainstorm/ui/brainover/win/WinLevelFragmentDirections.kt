/*
 * Describes the navigation action from the win-level screen to the levels-completed screen. The
 * companion factory is the only way to create it, since the outer class has a private constructor.
 * When navigation asks for arguments, the action packs its JsGame into a fresh Bundle under the
 * key "jsGame".
 */
package de.dralelia.brainstorm.ui.brainover.win

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.brainover.JsGame
import java.io.Serializable

class WinLevelFragmentDirections private constructor() {
    data class ActionWinLevelFragmentToLevelsCompletedFragment(
        val jsGame: JsGame
    ) : NavDirections {
        /**
         * The destination is chosen by this action id from the navigation graph resources.
         */
        override val actionId: Int = R.id.action_winLevelFragment_to_levelsCompletedFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a type implementing both interfaces is stored as a
            // Parcelable; a type implementing neither makes the getter throw.
            if (Parcelable::class.java.isAssignableFrom(JsGame::class.java)) {
                result.putParcelable("jsGame", this.jsGame as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(JsGame::class.java)) {
                result.putSerializable("jsGame", this.jsGame as Serializable)
            } else {
                throw UnsupportedOperationException(JsGame::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionWinLevelFragmentToLevelsCompletedFragment(jsGame: JsGame): NavDirections =
                ActionWinLevelFragmentToLevelsCompletedFragment(jsGame)
    }
}
