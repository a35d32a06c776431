/*
 * Rebuilds the gameplay screen's two required navigation arguments, a JsGame and a GameLevel, from
 * a Bundle. fromBundle reads the keys "jsGame" and then "gameLevel". For each one it checks that
 * the type can be stored in a Bundle and rejects a missing or null value. Only then does it build
 * the data class.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel
import java.io.Serializable

data class GamePlayFragmentArgs(
    val jsGame: JsGame,
    val gameLevel: GameLevel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamePlayFragmentArgs {
            // The Bundle needs this class's own loader before reading so it can unmarshal the
            // app's Parcelable or Serializable types.
            bundle.classLoader = GamePlayFragmentArgs::class.java.classLoader
            val __jsGame : JsGame?
            if (bundle.containsKey("jsGame")) {
                // This tests the declared JsGame class, not the stored value, so for a given type
                // it always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(JsGame::class.java) || Serializable::class.java.isAssignableFrom(JsGame::class.java)) {
                    __jsGame = bundle.get("jsGame") as JsGame?
                } else {
                    throw UnsupportedOperationException(JsGame::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is refused with the same exception type as
                // a missing key.
                if (__jsGame == null) {
                    throw IllegalArgumentException("Argument \"jsGame\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"jsGame\" is missing and does not have an android:defaultValue")
            }
            // gameLevel is read only after jsGame succeeded, so when both are bad the error
            // reports jsGame.
            val __gameLevel : GameLevel?
            if (bundle.containsKey("gameLevel")) {
                if (Parcelable::class.java.isAssignableFrom(GameLevel::class.java) || Serializable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    __gameLevel = bundle.get("gameLevel") as GameLevel?
                } else {
                    throw UnsupportedOperationException(GameLevel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__gameLevel == null) {
                    throw IllegalArgumentException("Argument \"gameLevel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gameLevel\" is missing and does not have an android:defaultValue")
            }
            return GamePlayFragmentArgs(__jsGame, __gameLevel)
        }
    }
}
