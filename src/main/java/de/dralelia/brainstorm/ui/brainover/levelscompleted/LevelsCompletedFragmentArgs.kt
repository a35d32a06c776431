/*
 * Rebuilds this screen's single required argument, the game, from a navigation Bundle. fromBundle
 * sets the class loader, checks that the game type can be stored in a bundle, and then rejects a
 * missing key or a null value with IllegalArgumentException.
 */
package de.dralelia.brainstorm.ui.brainover.levelscompleted

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.dralelia.brainstorm.ui.brainover.JsGame
import java.io.Serializable

data class LevelsCompletedFragmentArgs(

    val jsGame: JsGame

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LevelsCompletedFragmentArgs {
            // The class loader is set before get() so the stored game value can be resolved from
            // this class's loader.
            bundle.classLoader = LevelsCompletedFragmentArgs::class.java.classLoader

            val __jsGame : JsGame?
            if (bundle.containsKey("jsGame")) {
                // A Java enum is always Serializable, so an enum JsGame passes this check.
                if (Parcelable::class.java.isAssignableFrom(JsGame::class.java) || Serializable::class.java.isAssignableFrom(JsGame::class.java)) {
                    // A stored value of another type fails this cast with ClassCastException.
                    __jsGame = bundle.get("jsGame") as JsGame?
                } else {
                    throw UnsupportedOperationException(JsGame::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__jsGame == null) {
                    throw IllegalArgumentException("Argument \"jsGame\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"jsGame\" is missing and does not have an android:defaultValue")
            }
            return LevelsCompletedFragmentArgs(__jsGame)
        }
    }
}
