package de.dralelia.brainstorm.ui.brainover.win.reward

/**
 * Marker interface with no members, implemented by the resource-backed title provider.
 */
interface GameRewardTitleProvider
