/*
 * Event reward with an id and lock flag, not consumable unless a subclass overrides it.
 */
package de.dralelia.brainstorm.event.models

import kotlinx.parcelize.Parcelize

@Parcelize
open class EventReward(
    open val id: String,
    open val isLocked: Boolean,
) : EventItem {

    open val isConsumable: Boolean
        get() = false
}
