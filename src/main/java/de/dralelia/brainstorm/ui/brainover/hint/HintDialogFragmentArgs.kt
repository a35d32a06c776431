/*
 * Rebuilds the dialog's navigation argument from a Bundle, and fails unless a non-null "gameLevel"
 * entry is present.
 */
package de.dralelia.brainstorm.ui.brainover.hint

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel
import java.io.Serializable

data class HintDialogFragmentArgs(val gameLevel: GameLevel) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HintDialogFragmentArgs {
            // Setting the class loader lets custom Parcelable or Serializable values be
            // unmarshalled from the bundle.
            bundle.classLoader = HintDialogFragmentArgs::class.java.classLoader
            if (bundle.containsKey("gameLevel")) {
                val gameLevel: GameLevel?
                if (Parcelable::class.java.isAssignableFrom(GameLevel::class.java) || Serializable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    gameLevel = bundle.get("gameLevel") as GameLevel?
                    if (gameLevel == null) {
                        // If the key is present but holds null, it is rejected as a non-null
                        // violation.
                        throw IllegalArgumentException("Argument \"gameLevel\" is marked as non-null but was passed a null value.")
                    } else {
                        return HintDialogFragmentArgs(gameLevel)
                    }
                } else {
                    throw UnsupportedOperationException("${GameLevel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gameLevel\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
