/*
 * Holds the two required arguments of the win-level screen and rebuilds them from a navigation
 * Bundle. fromBundle handles each key the same way: check it is present, check the declared type
 * is Parcelable or Serializable, read it, then reject null. The result therefore never holds a
 * null jsGame or gameLevel; any failure surfaces as an exception instead.
 */
package de.dralelia.brainstorm.ui.brainover.win

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel
import java.io.Serializable

data class WinLevelFragmentArgs(
    val jsGame: JsGame,
    val gameLevel: GameLevel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WinLevelFragmentArgs {
            // The class loader is set before reading so the app's own Parcelable or Serializable
            // classes can be unmarshalled from the Bundle.
            bundle.classLoader = WinLevelFragmentArgs::class.java.classLoader
            val __jsGame : JsGame?
            if (bundle.containsKey("jsGame")) {
                // This checks the declared class and not the stored value;
                // UnsupportedOperationException is thrown before any read if JsGame implements
                // neither interface.
                if (Parcelable::class.java.isAssignableFrom(JsGame::class.java) ||
                        Serializable::class.java.isAssignableFrom(JsGame::class.java)) {
                    // If the key holds an object of some other type, this cast throws
                    // ClassCastException.
                    __jsGame = bundle.get("jsGame") as JsGame?
                } else {
                    throw UnsupportedOperationException(JsGame::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value gets its own message, separate from the
                // missing-key case below.
                if (__jsGame == null) {
                    throw IllegalArgumentException("Argument \"jsGame\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"jsGame\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __gameLevel : GameLevel?
            if (bundle.containsKey("gameLevel")) {
                if (Parcelable::class.java.isAssignableFrom(GameLevel::class.java) ||
                        Serializable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    // Read in the same way as jsGame, and the same cast applies to a wrongly typed
                    // value.
                    __gameLevel = bundle.get("gameLevel") as GameLevel?
                } else {
                    throw UnsupportedOperationException(GameLevel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__gameLevel == null) {
                    throw IllegalArgumentException("Argument \"gameLevel\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gameLevel\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // Reached only when both values were present and non-null.
            return WinLevelFragmentArgs(__jsGame, __gameLevel)
        }
    }
}
