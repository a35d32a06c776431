/*
 * Sealed base for parcelable commands. Each command opens its next screen from a GameOverActivity
 * through navigate.
 */
package de.dralelia.brainstorm.navigation

import android.os.Parcelable
import de.dralelia.brainstorm.ui.gameover.GameOverActivity

sealed class MainNavigatorCommand : NavigatorCommand, Parcelable {

    abstract fun navigate(activity: GameOverActivity)

}
