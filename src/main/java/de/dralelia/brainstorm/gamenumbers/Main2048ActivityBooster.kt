/*
 * Unlocks a booster once. It writes that type's availability flag to the booster prefs, then
 * enables the booster on the activity and shows its tutorial tooltip anchored on the given view.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.core.view.booster.BoosterView
import com.aldatra.core.view.booster.BoosterViewType
import com.dralelia.numbergame.data.BoosterRepository
import de.dralelia.brainstorm.R

internal fun Main2048Activity.unlockBooster(type: BoosterViewType, view: BoosterView) {
    // A booster that is already available gets neither the flag write nor the tooltip.
    if (BoosterRepository.isAvailable(type)) return
    when(type) {
        BoosterViewType.Back -> BoosterRepository.prefs.edit()
            .putBoolean("2048_booster_available", true)
            .apply()
        BoosterViewType.Clean -> BoosterRepository.prefs.edit()
            .putBoolean("2048_booster_clean_available", true)
            .apply()
    }
    when(type) {
        BoosterViewType.Back -> {
            backBoosterAvailable = true
            showTooltip(R.string.tutor_undo_tip, view)
        }
        BoosterViewType.Clean -> {
            cleanBoosterAvailable = true
            showTooltip(R.string.tutor_clean_tip, view)
        }
    }
}
