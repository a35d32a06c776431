/*
 * Reads one intent extra per index: 0 gives the required initial game state and fails if absent, 1
 * the optional quest, and any other the event type, null if missing or of another type.
 */
package de.dralelia.brainstorm.ui.memo

import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.quest.models.Quest

class ActivityExtraProvider(private val activity: PowerMemoActivity, private val index: Int) : Function0<Any?> {

    override operator fun invoke(): Any? {
        return when (index) {
            0 -> activity.intent.getParcelableExtra<PowerMemoInitialStateGame>("extra_complexity")!!
            1 -> activity.intent.getParcelableExtra<Quest>("extra_quest")
            else -> activity.intent.getSerializableExtra("extra_event_type") as? EventType
        }
    }
}
