/*
 * Parcelable command that stores a Schulte table size. Its navigate method launches
 * SchulteTableActivity from a GameOverActivity with that size.
 */
package de.dralelia.brainstorm.navigation

import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.gameshulte.SchulteTableActivity
import de.dralelia.brainstorm.ui.gameshulte.SchulteTableSize
import kotlinx.parcelize.Parcelize

@Parcelize
class GotoSchulteGamePlayCommand(
    val tableSize: SchulteTableSize
) : MainNavigatorCommand() {
    override fun navigate(activity: GameOverActivity) {
        SchulteTableActivity.launch(activity, tableSize)
    }
}
