/*
 * Marks a booster as available the first time it is checked. If the repository reports the type as
 * unavailable, it saves availability, sets the matching activity flag and shows a tooltip on the
 * booster view. Otherwise it does nothing.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.core.view.booster.BoosterView
import com.aldatra.core.view.booster.BoosterViewType
import com.dralelia.numbergame.data.BoosterRepository
import de.dralelia.brainstorm.R

internal fun Main2048Activity.applyBoosterAvailability(
    boosterType: BoosterViewType,
    boosterView: BoosterView
) {
    // Availability is read from the repository, not from the activity fields that are set below.
    if (!BoosterRepository.isBoosterAvailable(boosterType)) {
        when (boosterType) {
            BoosterViewType.Back -> BoosterRepository.setBackBoosterAvailable(true)
            BoosterViewType.Clean -> BoosterRepository.setCleanBoosterAvailable(true)
        }
        when (boosterType) {
            BoosterViewType.Back -> {
                backBoosterAvailable = true
                showTooltip(R.string.tooltip_update_booster_back, boosterView)
            }
            BoosterViewType.Clean -> {
                cleanBoosterAvailable = true
                showTooltip(R.string.tooltip_update_booster_clean, boosterView)
            }
        }
    }
}
