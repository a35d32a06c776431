/*
 * Parcelable command that keeps a game type and a complication. When navigate is called with a
 * GameOverActivity, it starts GameActivity with both values.
 */
package de.dralelia.brainstorm.navigation

import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.gameplay.GameActivity
import kotlinx.parcelize.Parcelize

@Parcelize
class GotoBaseGamePlayCommand(
    val gameType: GameType,
    val complication: Complication
) : MainNavigatorCommand() {
    override fun navigate(activity: GameOverActivity) {
        GameActivity.start(activity, gameType, complication)
    }
}
