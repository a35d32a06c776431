/*
 * Rebuilds the fragment's required jsGame argument from a navigation Bundle. fromBundle throws
 * when the key is absent or holds null, so a successful result always has a non-null game.
 */
package de.dralelia.brainstorm.ui.brainover.levels

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.dralelia.brainstorm.ui.brainover.JsGame
import java.io.Serializable

data class LevelsFragmentArgs(
    public val jsGame: JsGame
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LevelsFragmentArgs {
            // Sets the class loader so that Parcelable or Serializable values stored in the bundle
            // can be read back.
            bundle.setClassLoader(LevelsFragmentArgs::class.java.getClassLoader())
            val jsGame : JsGame?
            if (bundle.containsKey("jsGame")) {
                // Only types that a bundle can store are read; any other type is rejected with an
                // exception.
                if (Parcelable::class.java.isAssignableFrom(JsGame::class.java) ||
                        Serializable::class.java.isAssignableFrom(JsGame::class.java)) {
                    jsGame = bundle.get("jsGame") as JsGame?
                } else {
                    throw UnsupportedOperationException(JsGame::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can exist with a null value, and that is rejected too.
                if (jsGame == null) {
                    throw IllegalArgumentException("Argument \"jsGame\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"jsGame\" is missing and does not have an android:defaultValue")
            }
            return LevelsFragmentArgs(jsGame)
        }
    }
}
