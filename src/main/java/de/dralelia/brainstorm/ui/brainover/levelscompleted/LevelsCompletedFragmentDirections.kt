/*
 * Describes the one navigation action from this screen to the levels screen. It pairs the action
 * id with a Bundle that holds the game under "jsGame". The private constructor and the empty
 * companion leave the outer class as a namespace only.
 */
package de.dralelia.brainstorm.ui.brainover.levelscompleted

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.brainover.JsGame
import java.io.Serializable

class LevelsCompletedFragmentDirections private constructor() {

    data class ActionLevelsCompletedFragmentToLevelsFragment(

        val jsGame: JsGame

    ) : NavDirections {

        override val actionId: Int = R.id.action_levelsCompletedFragment_to_levelsFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // Each read of arguments builds a new Bundle.
                val result = Bundle()
                // Parcelable is tried first; an enum that isn't Parcelable falls through to
                // putSerializable, so the third branch is reached only for a type with neither
                // interface.
                if (Parcelable::class.java.isAssignableFrom(JsGame::class.java)) {
                    result.putParcelable("jsGame", this@ActionLevelsCompletedFragmentToLevelsFragment.jsGame as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(JsGame::class.java)) {
                    result.putSerializable("jsGame", this@ActionLevelsCompletedFragmentToLevelsFragment.jsGame as Serializable)
                } else {
                    throw UnsupportedOperationException(JsGame::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object
}
