/*
 * Sealed levels-list row type whose one case bundles a level, its game and an image URI template.
 */
package de.dralelia.brainstorm.ui.brainover.levels.list

import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.levels.model.LevelViewItem

sealed class LevelBaseItem {

    data class LevelItem(
        val item: LevelViewItem,
        val jsGame: JsGame,
        val levelImageUriTemplate: String
    ) : LevelBaseItem()
}
