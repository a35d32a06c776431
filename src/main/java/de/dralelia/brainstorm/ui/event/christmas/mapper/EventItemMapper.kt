package de.dralelia.brainstorm.ui.event.christmas.mapper

/**
 * A class with no members or body.
 */
class EventItemMapper
