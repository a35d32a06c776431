package de.dralelia.brainstorm.ui.quests

/**
 * Marker interface with no methods; the adapter gets an empty object.
 */
interface QuestClickListener
