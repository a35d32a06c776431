package de.dralelia.brainstorm.ui.brainover.levels

import de.dralelia.brainstorm.ui.brainover.levels.model.LevelViewItem

/**
 * Taps on the level list.
 */
interface LevelsClickListeners {
    fun onLevelClicked(item: LevelViewItem)
}
