package de.dralelia.brainstorm.event.models

import kotlinx.parcelize.Parcelize

/**
 * Open so ConsumableEventReward can extend it.
 */
@Parcelize
open class EventReward(
    open val type: String,
    open val isConsumable: Boolean,
) : EventItem
