/*
 * Distinguishes the two event kinds; EventManager picks analytics action names by it.
 */
package de.dralelia.brainstorm.event.data

enum class EventType {
    CHRISTMAS, WEEKLY
}
