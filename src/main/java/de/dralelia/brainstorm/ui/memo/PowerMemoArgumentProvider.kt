/*
 * Builds one value from a game fragment's arguments when invoked, with kind picking the quest (0),
 * the event type (1), a view-model factory (2) or the play mode (any other).
 */
package de.dralelia.brainstorm.ui.memo

import android.app.Application
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.quest.models.Quest
import de.dralelia.brainstorm.ui.memo.generator.PowerMemoComplexity

// kind selects which value is built from the fragment's arguments
class PowerMemoArgumentProvider(
    private val fragment: PowerMemoGameFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.arguments?.getParcelable<Quest>("extra_quest")
            1 -> fragment.arguments?.getSerializable("extra_event_type") as? EventType
            2 -> {
                val initialState = fragment.arguments?.getParcelable<PowerMemoInitialStateGame>("extra_complexity")
                    ?: PowerMemoInitialStateGame(PowerMemoComplexity(3, 3, 3, 2), 0, 0)
                // requireContext throws if the fragment is detached, and the factory also reads
                // fragment.quest and fragment.eventType, so kind 2 must be invoked while both can
                // be read.
                val application = fragment.requireContext().applicationContext as Application
                PowerMemoViewModel.PowerMemoViewModelFactory(
                    application,
                    initialState,
                    fragment.quest,
                    fragment.eventType
                )
            }
            else -> fragment.arguments?.getInt("extra_mode") ?: 1
        }
    }
}
