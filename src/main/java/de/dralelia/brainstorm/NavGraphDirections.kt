/*
 * Builds navigation actions that carry a game and a level as Bundle arguments. Callers get
 * instances only from the two companion factories, each returning a NavDirections with a fixed
 * actionId. The arguments are rebuilt on every read: each value is put as Parcelable if its class
 * implements that, otherwise as Serializable. A class that is neither throws when the arguments
 * are read, not when the action is created.
 */
package de.dralelia.brainstorm

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel

import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; it only holds the companion
 * factories.
 */
class NavGraphDirections private constructor() {
    /**
     * As a data class, two actions with equal jsGame and gameLevel compare equal and share a hash
     * code.
     */
    private data class ActionGlobalToWinLevelFragment(
        val jsGame: JsGame,
        val gameLevel: GameLevel,
    ) : NavDirections {
        /**
         * The id comes from the generated resources, so navigating with this action needs a graph
         * that defines it.
         */
        override val actionId: Int = R.id.action_global_to_winLevelFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Checks the declared class, not the runtime object, so every call takes the same
                // branch; Parcelable wins when a class implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(JsGame::class.java)) {
                    result.putParcelable("jsGame", this.jsGame as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(JsGame::class.java)) {
                    result.putSerializable("jsGame", this.jsGame as Serializable)
                } else {
                    // Every Java enum implements Serializable, so an enum takes the branch above;
                    // this throw is reached only for a class that is neither Parcelable nor
                    // Serializable.
                    throw UnsupportedOperationException(JsGame::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The same choice is made for gameLevel on its own, so the two arguments may be
                // stored in different forms.
                if (Parcelable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    result.putParcelable("gameLevel", this.gameLevel as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    result.putSerializable("gameLevel", this.gameLevel as Serializable)
                } else {
                    throw UnsupportedOperationException(GameLevel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionGlobalToGamePlayFragment(
        val jsGame: JsGame,
        val gameLevel: GameLevel?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_to_gamePlayFragment

        /**
         * gameLevel may be null here; it is then stored as a null value under its key when the
         * arguments are read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(JsGame::class.java)) {
                    result.putParcelable("jsGame", this.jsGame as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(JsGame::class.java)) {
                    result.putSerializable("jsGame", this.jsGame as Serializable)
                } else {
                    throw UnsupportedOperationException(JsGame::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    // The nullable cast lets a null level through, whereas the win action's
                    // non-null cast needs a level.
                    result.putParcelable("gameLevel", this.gameLevel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    result.putSerializable("gameLevel", this.gameLevel as Serializable?)
                } else {
                    throw UnsupportedOperationException(GameLevel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionGlobalToWinLevelFragment(jsGame: JsGame, gameLevel: GameLevel): NavDirections =
            ActionGlobalToWinLevelFragment(jsGame = jsGame, gameLevel = gameLevel)

        /**
         * Unlike actionGlobalToWinLevelFragment, this factory accepts a null level.
         */
        fun actionGlobalToGamePlayFragment(jsGame: JsGame, gameLevel: GameLevel?): NavDirections =
            ActionGlobalToGamePlayFragment(jsGame = jsGame, gameLevel = gameLevel)
    }
}
