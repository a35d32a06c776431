/*
 * Builds the two navigation actions that leave the gameplay screen: one to the hint screen
 * carrying a GameLevel, and one to the levels screen carrying a JsGame. Each action pairs a fixed
 * R.id action id with a Bundle stored under the key the receiving side reads, such as "jsGame" in
 * GamePlayFragmentArgs.fromBundle. The private constructor means the outer class is never
 * instantiated and only groups the actions.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel
import java.io.Serializable

class GamePlayFragmentDirections private constructor() {
    data class ActionGamePlayFragmentToHintFragment(val gameLevel: GameLevel) : NavDirections {
        override val actionId: Int
            get() = R.id.action_gamePlayFragment_to_hintFragment

        /**
         * The suppression silences warnings on the casts below; only the branch whose
         * isAssignableFrom test passes ever performs its cast.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read, so changing one returned Bundle does not
                // affect later reads.
                val result = Bundle()
                // Parcelable is tested before Serializable, so a type implementing both goes in
                // through putParcelable.
                if (Parcelable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    result.putParcelable("gameLevel", this.gameLevel as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    result.putSerializable("gameLevel", this.gameLevel as Serializable)
                } else {
                    throw UnsupportedOperationException(GameLevel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionGamePlayFragmentToLevelsFragment(val jsGame: JsGame) : NavDirections {
        override val actionId: Int
            get() = R.id.action_gamePlayFragment_to_levelsFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Same order and rule as the hint action, applied to JsGame under the key
                // "jsGame".
                if (Parcelable::class.java.isAssignableFrom(JsGame::class.java)) {
                    result.putParcelable("jsGame", this.jsGame as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(JsGame::class.java)) {
                    result.putSerializable("jsGame", this.jsGame as Serializable)
                } else {
                    throw UnsupportedOperationException(JsGame::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object
}
