/*
 * Parcelable command that keeps a Power Memo starting state, an optional event quest and an
 * optional event type. Its navigate method passes all three from a GameOverActivity to
 * PowerMemoActivity.start, and either event value may be null.
 */
package de.dralelia.brainstorm.navigation

import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.event.models.EventQuest
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.memo.PowerMemoActivity
import de.dralelia.brainstorm.ui.memo.PowerMemoInitialStateGame
import kotlinx.parcelize.Parcelize

@Parcelize
class GotoPowerMemoryGamePlayCommand(
    val powerMemoryContinueGame: PowerMemoInitialStateGame,
    val eventQuest: EventQuest?,
    val eventType: EventType?
) : MainNavigatorCommand() {
    override fun navigate(activity: GameOverActivity) {
        PowerMemoActivity.start(activity, powerMemoryContinueGame, eventQuest, eventType)
    }
}
