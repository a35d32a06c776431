/*
 * Intercepts back presses while enabled, which it is from construction. Each press is logged when
 * the activity is a FullScreenActivity, and then an exit dialog asks for confirmation; No just
 * closes it.
 */
package de.dralelia.brainstorm.util

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction

class OnExitFromScreenCallback(
    private val activity: FragmentActivity,
) : OnBackPressedCallback(true) {

    private fun showDialog() {
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.exit)
            .setPositiveButton(R.string.but_yes) { _, _ ->
                isEnabled = false
                // The callback is disabled first, so this re-dispatched press skips it and reaches
                // the next handler or the default back behavior instead of reopening the dialog.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            .setNegativeButton(R.string.but_no, null)
            .show()
    }

    override fun handleOnBackPressed() {
        (activity as? FullScreenActivity)?.run {
            logAnalyticsEvent(MonitoringAction.GameplayBackPressed.serialize())
        }
        showDialog()
    }
}
