/*
 * Intercepts back presses. When the config does not block back, it disables itself and dispatches
 * the press again, so the next handler or the default behavior runs.
 */
package de.dralelia.brainstorm.gamenumbers

import androidx.activity.OnBackPressedCallback
import de.dralelia.brainstorm.helpers.ConfigRepository

class BackPressedCallback(private val activity: Main2048ActivityCoins) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!ConfigRepository.isGame2048BackButtonDisabled()) {
            // Without disabling first, the new dispatch would reach this callback again and loop.
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
