package de.dralelia.brainstorm.ui.brainover.levels

/**
 * Marker interface with no members.
 */
interface LevelsClickListeners
