/*
 * Supplies one of the quests activity's dependencies, chosen by the fixed index given at
 * construction, each time it is invoked.
 */
package de.dralelia.brainstorm.ui.event.christmas

import android.app.Application
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsAdapter

class EventQuestsSupplier(
    private val activity: EventQuestsActivity,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> activity.SmoothScroller(activity)
            // A missing extra makes this non-null cast throw.
            1 -> activity.intent?.getSerializableExtra("extra_event_type") as EventType
            // This index reads activity.eventType and index 3 reads activity.viewModel, so those
            // must be ready before these are invoked.
            2 -> EventQuestsViewModel.EventQuestViewModelFactory(
                activity.applicationContext as Application,
                activity.eventType
            )
            3 -> EventQuestsAdapter(activity.viewModel)
            else -> {
                activity.viewModel.loadEventData()
                Unit
            }
        }
    }

}
