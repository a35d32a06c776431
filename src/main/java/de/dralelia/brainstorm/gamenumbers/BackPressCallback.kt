/*
 * Intercepts back presses. When config allows back presses, it disables itself and re-dispatches
 * the press, so the next handler runs instead of this one again.
 */
package de.dralelia.brainstorm.gamenumbers

import androidx.activity.OnBackPressedCallback
import de.dralelia.brainstorm.helpers.ConfigRepository

internal class BackPressCallback(
    private val activity: Main2048Activity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!ConfigRepository.isGame2048BackButtonDisabled()) {
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
