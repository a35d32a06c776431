package de.dralelia.brainstorm.quest.models

/**
 * Interface for handling when tiles have been merged
 */
interface OnTileMergedAction {
    /**
     * Called when tiles have been merged
     * @param tiles The list of merged tiles
     * @return The updated quest
     */
    fun onTileMerged(tiles: List<*>): Merge2048TilesDailyQuest
}
